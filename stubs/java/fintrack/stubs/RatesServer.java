/*
 * Stand-in for the exchange-rate source that RateUpdateWorker reads (setting "rates_url"), which
 * can't be had here. Serves GET /latest?base=XXX as {"base":"XXX","rates":{"EUR":0.92,...}}, the
 * rates of its data file (stubs/rates.properties, units per US dollar) converted to the asked base;
 * an unknown base answers 404. Used by the tests, and runnable on its own:
 *   java -cp target/test-classes fintrack.stubs.RatesServer 8099 stubs/rates.properties
 */
package fintrack.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.TreeSet;

public final class RatesServer implements AutoCloseable {
    private final HttpServer server;
    private final Path dataFile;

    public RatesServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/latest", this::latest);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/latest";
    }

    private void latest(HttpExchange exchange) throws IOException {
        Properties perDollar = new Properties();
        try (Reader in = Files.newBufferedReader(dataFile)) {
            perDollar.load(in);
        }
        String query = exchange.getRequestURI().getQuery();
        String base = query != null && query.startsWith("base=") ? query.substring(5).toUpperCase() : "USD";
        String baseRate = perDollar.getProperty(base);
        StringBuilder json = new StringBuilder();
        int status = 200;
        if (baseRate == null) {
            status = 404;
            json.append("{\"error\":\"unknown base ").append(base).append("\"}");
        } else {
            json.append("{\"base\":\"").append(base).append("\",\"rates\":{");
            String sep = "";
            for (String currency : new TreeSet<>(perDollar.stringPropertyNames())) {
                double rate = Double.parseDouble(perDollar.getProperty(currency)) / Double.parseDouble(baseRate);
                json.append(sep).append('"').append(currency).append("\":").append(rate);
                sep = ",";
            }
            json.append("}}");
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RatesServer server = new RatesServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("rates stand-in on " + server.url());
    }
}
