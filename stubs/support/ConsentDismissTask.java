// Stand-in for the UMP SDK's form tasks: kind 0 readies the form for showing (buttons enabled),
// kind 1 closes it because its activity went away.
package support;

import app.consent.ConsentEvent;

public final class ConsentDismissTask implements Runnable {
    public final ConsentFormData formData;
    public final int kind;

    public ConsentDismissTask(ConsentFormData formData, int kind) {
        this.formData = formData;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            formData.core.formView.agree.setEnabled(true);
            formData.core.formView.disagree.setEnabled(true);
        } else {
            formData.core.dismiss(new ConsentEvent(1, "The activity showing the form was destroyed."));
        }
    }
}
