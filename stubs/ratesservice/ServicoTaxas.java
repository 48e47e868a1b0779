/*
 * Stand-in for the rates service that ConversaoMoedaHTTP asks (rates-service.example), which
 * can't be reached from here. It answers both paths the app uses, /service/api/taxa/ and
 * /api/taxa/, with {"TaxaNormal": price of one m1 in m2, "TaxaInvertida": its inverse},
 * computed from its own table of units per one EUR (taxas.properties beside this file).
 * An unknown code gets a 404 with an error message. Listens on 127.0.0.1 only.
 *
 * Start: java -cp target/classes ratesservice.ServicoTaxas [port]
 */
package ratesservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ServicoTaxas {

    /** Starts the service on the given port (0: a free one); its address is http://127.0.0.1:getAddress().getPort(). */
    public static HttpServer iniciar(int porta) throws IOException {
        Properties tabela = new Properties();
        try (Reader leitor = Files.newBufferedReader(Paths.get("stubs/ratesservice/taxas.properties"))) {
            tabela.load(leitor);
        }
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/service/api/taxa/", troca -> responder(troca, tabela));
        servidor.createContext("/api/taxa/", troca -> responder(troca, tabela));
        servidor.start();
        return servidor;
    }

    private static void responder(HttpExchange troca, Properties tabela) throws IOException {
        Map<String, String> parametros = new HashMap<>();
        String consulta = troca.getRequestURI().getQuery();
        for (String par : (consulta == null ? "" : consulta).split("&")) {
            String[] chaveValor = par.split("=", 2);
            parametros.put(chaveValor[0], chaveValor.length > 1 ? chaveValor[1] : "");
        }
        String m1 = tabela.getProperty(String.valueOf(parametros.get("m1")));
        String m2 = tabela.getProperty(String.valueOf(parametros.get("m2")));
        String corpo;
        int status = 200;
        if (m1 == null || m2 == null) {
            status = 404;
            corpo = "{\"erro\": \"moeda desconhecida\"}";
        } else {
            BigDecimal porEuro1 = new BigDecimal(m1.trim()), porEuro2 = new BigDecimal(m2.trim());
            corpo = "{\"TaxaNormal\": " + porEuro2.divide(porEuro1, 20, RoundingMode.HALF_UP).toPlainString()
                    + ", \"TaxaInvertida\": " + porEuro1.divide(porEuro2, 20, RoundingMode.HALF_UP).toPlainString() + "}";
        }
        byte[] bytes = corpo.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json");
        troca.sendResponseHeaders(status, bytes.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer servidor = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serviço de taxas em http://127.0.0.1:" + servidor.getAddress().getPort());
    }
}
