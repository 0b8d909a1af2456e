/*
 * Language chooser dialog with three grouped radio buttons and an OK button. Pressing OK loads the
 * saved settings, stores the chosen language code in them, writes them back and asks for a
 * restart, since the other windows read the language only when they are built. main shows the
 * dialog on its own and exits the program when the dialog is closed.
 */
package ObmeRia;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class frmIdiomas extends JDialog {
    public frmIdiomas(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        setIconImage(new ImageIcon(frmPrincipal.class.getResource("logo.png")).getImage());
        setTitle("MunCom");
        setLocationRelativeTo(parent);
        pack();
    }
    private void initComponents() {
        buttonGroup1 = new ButtonGroup();
        jOK = new JButton();
        oEnglish = new JRadioButton();
        oEspaniol = new JRadioButton();
        oChinesse = new JRadioButton();
        // The title-bar close does nothing here, so OK is the only way to dismiss the dialog;
        // main's windowClosing listener still runs because that event is delivered anyway.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        jOK.setIcon(new ImageIcon(frmPrincipal.class.getResource("ok.png")));
        jOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jOKActionPerformed(evt);
            }
        });
        buttonGroup1.add(oEnglish);
        // English starts selected inside a ButtonGroup, so exactly one option is always chosen and
        // jOKActionPerformed never keeps the initial code 0.
        oEnglish.setSelected(true);
        oEnglish.setText("English");
        buttonGroup1.add(oEspaniol);
        oEspaniol.setText("Español");
        oEspaniol.setActionCommand("Chinese");
        buttonGroup1.add(oChinesse);
        oChinesse.setText("Chinese");
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jOK, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                    .addComponent(oChinesse)
                    .addComponent(oEspaniol)
                    .addComponent(oEnglish))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(oEnglish)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(oEspaniol)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(oChinesse)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addComponent(jOK)
                .addContainerGap())
        );
        pack();
    }
    private void jOKActionPerformed(ActionEvent evt) {
        Integer idioma = 0;
        ResourceManager manager = new ResourceManager("resources.mcm");
        // Reads the current file so that the refresh time is kept; only the language changes.
        Resources miRecurso = manager.traerRecurso();
        // no settings file yet: start from the defaults
        if (miRecurso == null) miRecurso = new Resources(5, 1);
        // Radio to code: English 1, Español 2, Chinese 3, matching the combo order in frmParam.
        if (oEnglish.isSelected()) idioma = 1;
        if (oEspaniol.isSelected()) idioma = 2;
        if (oChinesse.isSelected()) idioma = 3;
        miRecurso.setIdioma(idioma);
        // A failed write is reported, yet the restart notice and disposal still follow.
        try{
            manager.escribirRecurso(miRecurso);
        }catch(IOException e){
            JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
        }
        JOptionPane.showMessageDialog(this, "You must restart the Application.");
        dispose();
    }
    /**
     * Builds the dialog on the event thread with an unshown parent frame; closing the window ends
     * the program.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                frmIdiomas dialog = new frmIdiomas(new JFrame(), true);
                dialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
    /**
     * Declared after the methods and assigned in initComponents.
     */
    private ButtonGroup buttonGroup1;
    private JButton jOK;
    private JRadioButton oChinesse;
    private JRadioButton oEnglish;
    private JRadioButton oEspaniol;
}
