// Stand-in for the UMP SDK's ConsentForm type (the form is ConsentFormCore).
package consent;

public interface ConsentForm {
}
