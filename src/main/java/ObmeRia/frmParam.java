/*
 * Settings dialog for the refresh time and the language. The constructor translates the labels,
 * then loads the saved Resources. It writes a default file if none can be read, or clamps and
 * saves an out-of-range time, and shows the values in the spinner and the combo box. OK writes
 * both values back through the shared ResourceManager, applies the new time to the running tray
 * timer at once and warns that a restart is needed for the language; Cancel just disposes.
 */
package ObmeRia;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

/**
 * Parametros de la Aplicacion
 */
public class frmParam extends JDialog {

    /**
     * Working copy of the saved settings; OK changes it and writes it again.
     */
    private Resources miRecurso;
    private ResourceManager manager = new ResourceManager("resources.mcm");
    /**
     * Tray whose timer receives the new period when OK succeeds.
     */
    private MySystemTray mitray;
    private Integer MyIdioma;
    /**
     * Restart notice in the current language, chosen by ponerIdioma.
     */
    private String mensarestart;
    /** Creates new form frmParam */
    public frmParam(Frame parent, boolean modal, MySystemTray tray, Integer idioma) {
        super(parent, modal);
        mitray = tray;
        MyIdioma = idioma;
        // The components must exist before ponerIdioma writes their texts, and pack runs
        // afterwards so the layout fits the translated labels.
        initComponents();
        ponerIdioma();
        setLocationRelativeTo(parent);
        pack();
        setIconImage(new ImageIcon(frmPrincipal.class.getResource("settings.png")).getImage());
        miRecurso = manager.traerRecurso();
        // No readable file: defaults of 5 minutes and language 1 are written, and the spinner
        // keeps its model default, which is also 5.
        if (miRecurso == null) {
            miRecurso = new Resources(5,1);
            try {
                manager.escribirRecurso(miRecurso);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
            }
        } else {
            // The spinner model accepts only 2..30 and setValue rejects other values, so a stored
            // time outside that range is corrected and saved before it is shown; e.g. 45 becomes
            // 30.
            if (miRecurso.getTiempo() < 2) {
                miRecurso.setTiempo(2);
                try {
                    manager.escribirRecurso(miRecurso);
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
                }
                // Reloads the object just written so the dialog works on the stored copy.
                miRecurso = manager.traerRecurso();
            }
            if (miRecurso.getTiempo() > 30) {
                miRecurso.setTiempo(30);
                try {
                    manager.escribirRecurso(miRecurso);
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
                }
                miRecurso = manager.traerRecurso();
            }
            tMinutos.setValue(miRecurso.getTiempo());
        }
        // Codes 1, 2 and 3 map to combo indexes 0, 1 and 2; e.g. code 2 selects Español.
        tIdioma.setSelectedIndex(miRecurso.getIdioma()-1);
        
    }

    @SuppressWarnings("unchecked")


    private void initComponents() {

        lRefresh = new JLabel();
        tMinutos = new JSpinner();
        lMinutes = new JLabel();
        bOK = new JButton();
        bCancel = new JButton();
        lLanguage = new JLabel();
        tIdioma = new JComboBox<>();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setResizable(false);

        lRefresh.setFont(new Font("Tahoma", Font.BOLD, 11));
        lRefresh.setText("Refresh Time:");

        // Model arguments are initial 5, minimum 2, maximum 30 and step 1, the same bounds that
        // escribirRecurso enforces.
        tMinutos.setModel(new SpinnerNumberModel(5, 2, 30, 1));

        lMinutes.setFont(new Font("Tahoma", Font.BOLD, 11));
        lMinutes.setText("Minutes");

        bOK.setText("OK");
        bOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bOKActionPerformed(evt);
            }
        });

        bCancel.setText("Cancel");
        bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                bCancelActionPerformed(evt);
            }
        });

        lLanguage.setFont(new Font("Tahoma", Font.BOLD, 11));
        lLanguage.setText("Language:");

        // The entry order must follow the language codes, since the stored code is the index plus
        // one.
        tIdioma.setModel(new DefaultComboBoxModel<>(new String[] { "English", "Español", "Chinese" }));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(bOK, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(bCancel, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lRefresh)
                            .addComponent(lLanguage))
                        .addGap(4, 4, 4)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(tMinutos, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
                                .addComponent(lMinutes))
                            .addComponent(tIdioma, GroupLayout.Alignment.LEADING, 0, 105, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lRefresh)
                    .addComponent(lMinutes)
                    .addComponent(tMinutos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lLanguage)
                    .addComponent(tIdioma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bOK)
                    .addComponent(bCancel))
                .addContainerGap())
        );

        pack();
    }
    /**
     * Sets the title, label texts and restart notice for codes 1, 2 and 3; any other code leaves
     * the texts from initComponents.
     */
    private void ponerIdioma(){
        if (MyIdioma == 1){            
            setTitle("Settings");
            lRefresh.setText("Refresh Time:");
            lMinutes.setText("Minutes");
            lLanguage.setText("Language:");
            bOK.setText("OK");
            bCancel.setText("Cancel");
            mensarestart = "You must restart the Application.";
        }
        if (MyIdioma == 2){            
            setTitle("Opciones");
            lRefresh.setText("Tiempo Recarga:");
            lMinutes.setText("Minutos");
            lLanguage.setText("Idioma:");
            bOK.setText("Aceptar");
            bCancel.setText("Cancelar");
            mensarestart = "Debe reiniciar la Aplicación";
        }
        if (MyIdioma == 3){
            setTitle("Settings-");
            lRefresh.setText("Refresh-Time:");
            lMinutes.setText("Minutes-");
            lLanguage.setText("Language:");
            bOK.setText("OK");
            bCancel.setText("Cancel");
            mensarestart = "You must restart the Application.";
        }
    }

    private void bOKActionPerformed(ActionEvent evt) {
        // The spinner keeps Integer values within 2..30, so the cast holds and the clamp in
        // escribirRecurso leaves the time unchanged.
        miRecurso.setTiempo((Integer)tMinutos.getValue());
        miRecurso.setIdioma(tIdioma.getSelectedIndex()+1);
        try {
            // The tray is updated only after the file is written; on a write failure the running
            // timer keeps its old period and the error is shown instead of the restart notice.
            manager.escribirRecurso(miRecurso);
            mitray.setTime((Integer)tMinutos.getValue());
            JOptionPane.showMessageDialog(this, mensarestart);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
        }
        // Disposes in both cases, so the dialog closes even when saving failed.
        dispose();
    }

    private void bCancelActionPerformed(ActionEvent evt) {
        dispose();
    }
    private JButton bCancel;
    private JButton bOK;
    private JLabel lLanguage;
    private JLabel lMinutes;
    private JLabel lRefresh;
    private JComboBox tIdioma;
    private JSpinner tMinutos;
}
