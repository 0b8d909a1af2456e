package ObmeRia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class frmPrincipal$5 extends MouseAdapter {
    final frmPrincipal owner;

    frmPrincipal$5(frmPrincipal principal) {
        super();
        owner = principal;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // The frame offers no handler for this click.
    }
}
