// Stand-in for the UMP SDK's ConsentInformation type (the information is ConsentInformationImpl).
package consent;

public interface ConsentInformation {
}
