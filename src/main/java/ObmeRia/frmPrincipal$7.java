package ObmeRia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class frmPrincipal$7 extends MouseAdapter {
    final frmPrincipal owner;

    frmPrincipal$7(frmPrincipal principal) {
        super();
        owner = principal;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // The frame offers no handler for this click.
    }
}
