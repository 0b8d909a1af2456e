/*
 * Stand-in for the shop's web server (www.shopnet.example) and the orders host
 * (www.orders-host.example), which don't exist here. A small HTTP server on 127.0.0.1 that answers
 * every request, whatever its host, method or query, with the file of a folder named by the last
 * part of the requested path, or 404. The program reaches it through the JVM's proxy setting:
 * -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT.
 */
package shopnet;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ShopServer {
    /**
     * Starts serving carpeta on puerto (0 takes a free one); the caller stops it.
     */
    public static HttpServer iniciar(int puerto, final Path carpeta) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // A POSTed form is read and ignored.
                ex.getRequestBody().readAllBytes();
                String ruta = ex.getRequestURI().getPath();
                Path archivo = carpeta.resolve(ruta.substring(ruta.lastIndexOf('/') + 1));
                byte[] cuerpo = "Not found".getBytes();
                int estado = 404;
                if (Files.isRegularFile(archivo)) {
                    cuerpo = Files.readAllBytes(archivo);
                    estado = 200;
                }
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(estado, cuerpo.length);
                try (OutputStream salida = ex.getResponseBody()) {
                    salida.write(cuerpo);
                }
            }
        });
        server.start();
        return server;
    }

    /**
     * Arguments: the port and the folder of pages.
     */
    public static void main(String[] args) throws IOException {
        iniciar(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ShopServer on 127.0.0.1:" + args[0] + " serving " + args[1]);
    }
}
