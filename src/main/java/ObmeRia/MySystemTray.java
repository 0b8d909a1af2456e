/*
 * Puts the application in the system tray and polls a server for pending orders. The constructor
 * picks the menu and message texts through ponerIdioma, then builds a tray icon with Open, Settings
 * and Exit items. It then starts a Swing timer that every rtime minutes calls numeroPedidos on a
 * thread of its own. When that count is above zero, the event thread shows a balloon, restores and
 * refreshes the main window and plays a sound. setTime lets the settings dialog change the period
 * while the program runs, and if the tray is unsupported or the icon cannot be added the whole
 * program exits.
 */
package ObmeRia;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.AWTException;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class MySystemTray {
    private JFrame mywindow;
    private Timer timer;
    private String mensaje = "";
    /**
     * Language code: 1 English, 2 Spanish, 3 the third option; any other value leaves the English
     * initial texts of the fields below.
     */
    private Integer myIdioma;
    private String menuopen = "Open...";
    private String menuparam = "Settings...";
    private String menuexit = "Exit";
    private String titulotray = "Muncom(Sales)";
    private String mensa1 = "You Have ";
    private String mensa2 = " Orders!";

    public MySystemTray(JFrame window, Integer rtime, Integer idioma){
        mywindow = window;
        myIdioma = idioma;
        // Must run before the menu items and the icon are built, since they take these strings
        // when they are constructed.
        ponerIdioma();
        if (SystemTray.isSupported()) {
            final SystemTray tray = SystemTray.getSystemTray();
            Image image = Toolkit.getDefaultToolkit().getImage(frmPrincipal.class.getResource("logo.gif"));
            MouseListener mouseListener = new MouseListener() {
                public void mouseClicked(MouseEvent e) {
                }
                public void mouseEntered(MouseEvent e) {
                }
                public void mouseExited(MouseEvent e) {
                }
                public void mousePressed(MouseEvent e) {
                }
                public void mouseReleased(MouseEvent e) {
                }
            };
            ActionListener exitListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.exit(0);
                }
            };
            // Restores the main window: setVisible alone would leave a minimized frame minimized,
            // so the extended state is also reset to NORMAL.
            ActionListener openListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    mywindow.setVisible(true);
                    mywindow.setExtendedState(JFrame.NORMAL);
                }
            };
            // Opens the settings dialog, which gives this tray the new period when OK saves it.
            ActionListener paramListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    new frmParam(mywindow, true, MySystemTray.this, myIdioma).setVisible(true);
                }
            };
            PopupMenu popup = new PopupMenu();
            MenuItem openItem = new MenuItem(menuopen);
            openItem.addActionListener(openListener);
            popup.add(openItem);
            MenuItem paramItem = new MenuItem(menuparam);
            paramItem.addActionListener(paramListener);
            popup.add(paramItem);
            MenuItem exitItem = new MenuItem(menuexit);
            exitItem.addActionListener(exitListener);
            popup.add(exitItem);
            final TrayIcon trayIcon = new TrayIcon(image, titulotray, popup);
            // Same restore as the Open item, fired by the icon's own action event.
            ActionListener actionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    mywindow.setVisible(true);
                    mywindow.setExtendedState(JFrame.NORMAL);
                }
            };
            trayIcon.setImageAutoSize(true);
            trayIcon.addActionListener(actionListener);
            trayIcon.addMouseListener(mouseListener);
            // The period in milliseconds is rtime minutes times 60000, e.g. rtime 5 gives 300000
            // ms; the callback runs on the Swing event thread, so the poll, with its two-second
            // wait, runs on a thread of its own and only the alert comes back to the event thread.
            timer = new Timer(60000 * rtime, new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        new Thread() {
                            public void run() {
                                final int aux = numeroPedidos();
                                if (aux > 0) {
                                    EventQueue.invokeLater(new Runnable() {
                                        public void run() {
                                            trayIcon.displayMessage("MunCom", mensa1 + aux + mensa2, TrayIcon.MessageType.INFO);
                                            mywindow.setVisible(true);
                                            mywindow.setExtendedState(JFrame.NORMAL);
                                            ((frmPrincipal)mywindow).wb.refresh();
                                            // A missing or unplayable sound is ignored, so the alert still
                                            // completes.
                                            try {
                                                AudioClip clip = Applet.newAudioClip(frmPrincipal.class.getResource("muncom.wav"));
                                                clip.play();
                                            }catch(Exception E){}
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
            });
            // The initial delay is in milliseconds, so the first poll happens almost at once after
            // start instead of waiting a full period.
            timer.setInitialDelay(2);
            timer.start();
            try {
                tray.add(trayIcon);
            } catch (AWTException e) {
                JOptionPane.showMessageDialog(null, "TrayIcon could not be added.");
                System.exit(0);
            }
        } else {
            JOptionPane.showMessageDialog(null, "System tray is currently not supported.");
            System.exit(0);
        }
    }
    private void ponerIdioma(){
        if (myIdioma == 1){
            menuopen = "Open...";
            menuparam = "Settings...";
            menuexit = "Exit";
            titulotray = "MunCom(Sales)";
            mensa1 = "You Have ";
            mensa2 = " Orders!";
        }
        if (myIdioma == 2){
            menuopen = "Abrir...";
            menuparam = "Opciones...";
            menuexit = "Salir";
            titulotray = "MunCom(Ventas)";
            mensa1 = "¡Ud. tiene ";
            mensa2 = " Órdenes!";
        }
        if (myIdioma == 3){
            menuopen = "Open...";
            menuparam = "Settings...-";
            menuexit = "Exit-";
            titulotray = "MunCom(Sales)-";
            mensa1 = "You Have ";
            mensa2 = " Orders!-";
        }
    }
    /**
     * Takes minutes like the constructor; the new delay applies from the next firing.
     */
    public void setTime(Integer t){
        timer.setDelay(t * 60000);
    }
    /**
     * Opens a helper window on the orders page, waits two seconds for it to load, takes its
     * content text and disposes it. Any failure there is swallowed, so mensaje keeps the text from
     * the previous call. Returns 0 when the marker is absent.
     */
    private int numeroPedidos(){
        try {
                frmaux aux = new frmaux(mywindow, false, "http://www.orders-host.example/mini_fnumpedidos.php");
                Thread.sleep(2000);
                mensaje = aux.wb.getContent();
                aux.dispose();
            } catch (Exception e) {
            }

            if (!mensaje.contains("pedidos#")) {
                return 0;
            }

            // the count sits between "pedidos#" and the next "@"
            int comienzo = 0;
            int fin = 0;
            // Eight is the length of "pedidos#", so comienzo points at the first digit: for
            // "xpedidos#12@" the marker is at 1, comienzo is 9, the "@" is at 11 and substring(9,
            // 11) gives "12".
            comienzo = mensaje.indexOf("pedidos#") + 8;
            fin = mensaje.indexOf("@", comienzo - 1);
            return (new Integer(mensaje.substring(comienzo, fin)));
    }
}
