package ObmeRia;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdesktop.jdic.browser.WebBrowser;
import org.jdesktop.jdic.browser.WebBrowserEvent;
import org.jdesktop.jdic.browser.WebBrowserListener;

/**
 * Ventana con un navegador que muestra la página de login. Se aprobecha el WebBrowser para comprobar la
 * versión del programa y mostrar una página de error si hay una versión más nueva
 */
public class frmPrincipal extends javax.swing.JFrame {
	public final static double VERSION = 2.02;
	public final static String LINK = "http://www.shopnet.example/";
	WebBrowser wb;
	Integer refreshTime;
	Integer miIdioma;
	MySystemTray st;

	/**
	 * Crea el formulario frmPrincipal.
	 */
	public frmPrincipal() {
		initComponents();
		initResources();
		setTitle(getTitle() + VERSION);
		setIconImage(new ImageIcon(frmPrincipal.class.getResource("logo.gif")).getImage());
		setLocationRelativeTo(null);
		st = new MySystemTray(this, refreshTime, miIdioma);
		
		//*********** Nos conectamos a la página de login a través de un Webbrowser ********************************
		try {
			wb = new WebBrowser(false);
			wb.setURL(new URL(LINK + "webapp_flogin.php"));
			wb.addWebBrowserListener(new WebBrowserListener() {

				@Override
				public void downloadStarted(WebBrowserEvent e) {

				}

				@Override
				public void downloadCompleted(WebBrowserEvent e) {

				}

				@Override
				public void downloadProgress(WebBrowserEvent e) {

				}

				@Override
				public void downloadError(WebBrowserEvent e) {

				}

				@Override
				public void documentCompleted(WebBrowserEvent e) {
					if (wb.getURL().toString().contains("mini_fokvendedor.php")) {
						initSignUp();

					} else if (wb.getURL().toString().contains("webapp_flogin.php")) {
						// getVersion espera dos segundos: en su propio hilo, para no congelar la ventana
						new Thread() {
							public void run() {
								getVersion();
							}
						}.start();
					}

				}

				@Override
				public void titleChange(WebBrowserEvent e) {

				}

				@Override
				public void statusTextChange(WebBrowserEvent e) {

				}

				@Override
				public void windowClose(WebBrowserEvent e) {

				}
			});
			Container c = getContentPane();
			c.setLayout(new BorderLayout());
			wb.setEnabled(true);
			c.add(wb);
			c.validate();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Can't open the login page - " + e.getMessage());
		}
		// *******************************************************************************************************
		pack();
	}

	/**
	 * Este método es llamado para iniciar el formulario. ADVERTENCIA: NO MODIFICAR ESTE CÓDIGO. El contenido de este
	 * método es requerido siempre por el editor de formularios.
	 */
	@SuppressWarnings("unchecked")
	// //GEN-BEGIN:initComponents
	private void initComponents() {

		setTitle(" Shopnet (Sales)");
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setMinimumSize(new java.awt.Dimension(1080, 680));
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowIconified(java.awt.event.WindowEvent evt) {
				formWindowIconified(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 237,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGap(0, 281,
				Short.MAX_VALUE));
		pack();
	}//GEN-END:initComponents

	/**
	 * Abre una ventana con la página del formulario de alta del vendedor.
	 */
	private void initSignUp() {
		String aux = "Shopnet - My Shop - Seller Register";
		if (miIdioma == 1) {
			aux = "Shopnet - My Shop - Seller Register";
		}
		if (miIdioma == 2) {
			aux = "Shopnet - Mi Tienda - Registro del Vendedor";
		}
		if (miIdioma == 3) {
			aux = "Shopnet-My Shop-Seller Register";
		}
		frmBrowser alta = new frmBrowser(this, false, aux, LINK + "webapp_fsignup_vendedor.php?modo=N", "logo.png");
		alta.setVisible(true);
	}

	/**
	 * Comprobamos la versión del programa.
	 */
	private void getVersion() {
		double nversion;
		String mensaje = "0";
		try {
			Thread.sleep(2000);
			mensaje = wb.getContent();
		} catch (Exception e) {

		}
		int comienzo = 0;
		int fin = 0;
		// Sin marca de versión en la página no hay nada que comprobar
		if (mensaje == null || mensaje.indexOf("nversion#") < 0) {
			return;
		}
		comienzo=mensaje.indexOf("nversion#") + 9;
		fin=mensaje.indexOf("@", comienzo - 1);    
		if (fin < comienzo) {
			return;
		}
		nversion = new Double(mensaje.substring(comienzo, fin));
		if (nversion > VERSION) {
			try {
				wb.setURL(new URL(LINK + "mini_ferrorversion.php"));
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Creamos e inicalizamos el archivo de recursos. Nos servirá para saber el idioma en el que queremos la
	 * aplicación.
	 */
	private void initResources() {
		ResourceManager manager = new ResourceManager("resources.mcm");
		Resources miRecurso = manager.traerRecurso();
		if (miRecurso == null) {
			miRecurso = new Resources(5, 0);
			refreshTime = 5;
			miIdioma = 0;
			try {
				manager.escribirRecurso(miRecurso);

			} catch (IOException e) {
				JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
			}

		} else {
			if (miRecurso.getTiempo() < 2) {
				miRecurso.setTiempo(2);
				refreshTime = 2;
				try {
					manager.escribirRecurso(miRecurso);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
				}
				miRecurso = manager.traerRecurso();
			}
			if (miRecurso.getTiempo() > 30) {
				miRecurso.setTiempo(30);
				refreshTime = 30;
				try {
					manager.escribirRecurso(miRecurso);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(this, "Can't write File - " + e.getMessage());
				}
				miRecurso = manager.traerRecurso();
			}
			refreshTime = miRecurso.getTiempo();
			miIdioma = miRecurso.getIdioma();
		}
		if (miIdioma == 0) {
			new frmIdiomas(this, true).setVisible(true);
		}
	}

	private void formWindowIconified(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowIconified
		this.setVisible(false);
	}

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {

				new frmPrincipal().setVisible(true);
			}
		});
	}

}
