/*
 * Each run creates a separate frmPrincipal frame and shows it on screen.
 */
package ObmeRia;

final class frmPrincipal$9 implements Runnable {
    @Override
    public void run() {
        (new frmPrincipal()).setVisible(true);
    }
}
