package tech.pelvatec.poi.activitys;

/**
 * The contact screen, under the name Home's floating button opens.
 */
public class Talk_To_Activity extends Contact_Us_Activity {
}
