// Stand-in for the UMP SDK's ConsentDebugSettings: whether this is a test device, and the
// geography to answer for (0 none, 1 EEA, 2 outside the EEA).
package debug;

public final class DebugSettings {
    public int geography;
    public final int kind;
    public boolean testDevice;

    public DebugSettings(int geography, int kind) {
        this.geography = geography;
        this.kind = kind;
    }
}
