// Stand-in for the UMP SDK's form source: a form can be built for the app.
package support;

public final class FormSource {
    public final ConsentSdk sdk;

    public FormSource(ConsentSdk sdk) {
        this.sdk = sdk;
    }
}
