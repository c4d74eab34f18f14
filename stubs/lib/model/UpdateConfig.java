// Stand-in for UpdateAppUtils (com.teprinciple:updateapputilsx, not served by any registry): the
// update settings this app sets.
package model;

public class UpdateConfig {
    private boolean force;
    private boolean debug;

    public boolean isForce() {
        return force;
    }

    /**
     * A forced update offers no way to cancel the dialog.
     */
    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
