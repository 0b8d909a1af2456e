/*
 * Each run builds a new frmPrincipal window and makes it visible.
 */
package ObmeRia;

final class frmPrincipal$8 implements Runnable {
    @Override
    public void run() {
        (new frmPrincipal()).setVisible(true);
    }
}
