/*
 * Fetches a pair of exchange rates between two currency codes. It tries a JSON rate service at a
 * preferred address and then at a reserve address. If both fail, it walks a list of configured web
 * sources, either scraping a page element or reading a delimited text file. Scraped values are
 * taken per EUR and then divided into both directions. The object needs a Context and builds its
 * fixed-value table at construction, before any lookup. Preferences and remote config are read
 * from static fields of the manual conversion activity, so those must be set up before any call.
 */
package conversor.conversaotaxas.dataAccess;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ConversaoMoedaHTTP {

    /**
     * Currency code to a value string used in place of a fetched per-EUR quote; only obterValorURL
     * reads it, and only its scraping and file paths.
     */
    HashMap<String, String> listaValoresFixos;
    private Context applicationContext;

    /**
     * Keeps the context for connectivity checks and localized error messages, then fills the
     * fixed-value table so obterValorURL can use it.
     */
    public ConversaoMoedaHTTP(Context context) {
        applicationContext = context;
        inicializaListaFixa();
    }

    /**
     * Returns {rate from first to second, rate from second to first}. Offline devices fail fast
     * with a localized message; a failure in the JSON service falls through to the slower
     * multi-source lookup, whose own exception reaches the caller.
     */
    public BigDecimal[] obtemValorTaxaForCodigos(String primeiraMoeda, String segundaMoeda) throws Exception {
        BigDecimal[] bdReturn;

        if (!isOnline()) {
            throw new Exception(applicationContext.getString(R.string.erro_conexao));
        }

        try {
            bdReturn = obterValorURLPrincipal(primeiraMoeda, segundaMoeda);
        } catch (Exception e) {
            Log.e("ERRO", "Ao obter taxas no servico principal", e);
            bdReturn = obterValorURL(primeiraMoeda, segundaMoeda);
        }

        return bdReturn;
    }

    /**
     * A failure at the preferred address, including a bad response, retries the same query once at
     * the reserve address; a second failure propagates.
     */
    private BigDecimal[] obterValorURLPrincipal(String primeiraMoeda, String segundaMoeda) throws Exception {
        BigDecimal[] bdReturn;
        try {
            String endereco = ConversaoMoedaManualActivity.sharedPrefs.getString("pref_servico_taxas", "https://rates-service.example/service") + "/api/taxa/?m1=" + primeiraMoeda + "&m2=" + segundaMoeda + "&origem=android-app";
            bdReturn = obterValorURLVsxApps(endereco);
        } catch (Exception e) {
            String endereco = ConversaoMoedaManualActivity.sharedPrefs.getString("pref_servico_taxas_reserva", "https://service.rates-service.example") + "/api/taxa/?m1=" + primeiraMoeda + "&m2=" + segundaMoeda + "&origem=android-app";
            bdReturn = obterValorURLVsxApps(endereco);
        }
        return bdReturn;
    }

    /**
     * Error responses are still read as a body, so a non-JSON body fails at parsing or at the
     * missing key rather than at the connection.
     */
    private BigDecimal[] obterValorURLVsxApps(String url) throws Exception {
        BigDecimal[] bdReturn = new BigDecimal[2];
        String response = Jsoup.connect(url)
                .ignoreContentType(true)
                .ignoreHttpErrors(true)
                .execute().body();

        // The key values may arrive as numbers or strings; toString makes both valid BigDecimal
        // input.
        JSONObject json = (JSONObject) new JSONTokener(response).nextValue();
        bdReturn[0] = new BigDecimal(json.get("TaxaNormal").toString());
        bdReturn[1] = new BigDecimal(json.get("TaxaInvertida").toString());

        SharedPreferences sharedPrefs = ConversaoMoedaManualActivity.sharedPrefs;
        // The precision preference is stored as a string and defaults to 20. For example, with
        // "2", a TaxaNormal of 1.23456 becomes 1.23 and 1.235 becomes 1.24 (half-up).
        int decimais = Integer.parseInt(sharedPrefs.getString("pref_qtde_casas_decimais_taxa", "20"));
        bdReturn[0] = bdReturn[0].setScale(decimais, BigDecimal.ROUND_HALF_UP);
        bdReturn[1] = bdReturn[1].setScale(decimais, BigDecimal.ROUND_HALF_UP);

        Log.d("ConversaoMoeda", url);

        return bdReturn;
    }

    /**
     * Builds up to four sources from remote config keys FONTE1 to FONTE4, each a
     * "url|selector|type" string. An empty entry is skipped. An entry with fewer than three parts
     * throws on indexing and is dropped by the catch, so the list may be empty.
     */
    private ArrayList<FonteHolder> criaLista(String moeda, String moeda2) {
        ArrayList<FonteHolder> listaFontes = new ArrayList<ConversaoMoedaHTTP.FonteHolder>();
        for (int I = 1; I <= 4; I++) {
            FonteHolder F;
            try {
                F = new FonteHolder();
                String string = ConversaoMoedaManualActivity.mFirebaseRemoteConfig.getString("FONTE" + String.valueOf(I));
                // Any source whose string contains that host is left out when either currency is
                // BTC.
                if ((moeda.equals("BTC") || moeda2.equals("BTC")) && string.contains("xe.com")) {
                    continue;
                }
                // The fourth slot always uses this built-in source, whatever remote config holds
                // for FONTE4.
                if (I == 4) {
                    string = "https://finance.yahoo.com/quote/[CODIGO1][CODIGO2]=x?ltr=1|#quote-header-info > div:eq(2) > div:eq(0) > span:eq(0)|NORMAL";
                }
                if (!string.isEmpty()) {
                    String[] split = string.split("\\|");
                    F.enderecoSite = split[0];
                    F.localizacaoElementoPagina = split[1];
                    F.tipoApresentacaoSite = split[2];
                    listaFontes.add(F);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return listaFontes;
    }

    /**
     * Codes quoted the other way round, as EUR per unit, so the URLs swap order and the value is
     * inverted later.
     */
    private boolean moedaComValorMuitoAlto(String moeda) {
        return moeda.equals("BTC") || moeda.equals("XAU") || moeda.equals("XAG")
                || moeda.equals("XPD") || moeda.equals("XPT") || moeda.equals("CLF");
    }

    /**
     * Tries each source in order and stops at the first one that yields both values. Any exception
     * inside one attempt clears the result and moves on. If no source succeeds, or the list is
     * empty, a localized exception is thrown.
     */
    public BigDecimal[] obterValorURL(String primeiraMoeda, String segundaMoeda)
            throws Exception {
        BigDecimal[] bdReturn = new BigDecimal[2];

        ArrayList<FonteHolder> listaFontes = criaLista(primeiraMoeda, segundaMoeda);

        for (FonteHolder fontHolder : listaFontes) {
            try {
                boolean MOBILE = false;
                // Types other than MOBILE, NORMAL or FILE leave MOBILE false and are still scraped
                // like NORMAL.
                switch (fontHolder.tipoApresentacaoSite) {
                    case "MOBILE":
                        MOBILE = true;
                        break;
                    case "NORMAL":
                        MOBILE = false;
                        break;
                    default:
                        break;
                }

                String valor = "";
                String valor2 = "";
                if (listaValoresFixos.containsKey(primeiraMoeda)) {
                    valor = listaValoresFixos.get(primeiraMoeda);
                }
                if (listaValoresFixos.containsKey(segundaMoeda)) {
                    valor2 = listaValoresFixos.get(segundaMoeda);
                }

                // A code found in the fixed table skips fetching for that side; if both are fixed,
                // no request is made at all.
                if (valor.isEmpty() || valor2.isEmpty()) {
                    // A file source returns both values in one request: entry 1 is used for the
                    // first currency and entry 0 for the second. A null array from a failed read
                    // throws here and moves to the next source.
                    if (fontHolder.tipoApresentacaoSite.equals("FILE")) {

                        String enderecoPrincipalTemp = null;
                        if (moedaComValorMuitoAlto(primeiraMoeda)) {
                            enderecoPrincipalTemp = fontHolder.enderecoSite.replace("EUR[CODIGO1]", primeiraMoeda + "EUR").replace("[CODIGO2]", segundaMoeda);
                        } else if (moedaComValorMuitoAlto(segundaMoeda)) {
                            enderecoPrincipalTemp = fontHolder.enderecoSite.replace("EUR[CODIGO2]", segundaMoeda + "EUR").replace("[CODIGO1]", primeiraMoeda);
                        } else
                            enderecoPrincipalTemp = fontHolder.enderecoSite.replace("[CODIGO1]", primeiraMoeda).replace("[CODIGO2]", segundaMoeda);

                        String[] aux = getValorFile(enderecoPrincipalTemp);

                        if (valor.isEmpty()) valor = aux[1];
                        if (valor2.isEmpty()) valor2 = aux[0];

                    } else {
                        if (valor.isEmpty()) {
                            String enderecoPrincipalTemp = null;
                            // Each side is fetched separately as units per EUR (EUR then code), or
                            // for high-value codes as code then EUR.
                            if (moedaComValorMuitoAlto(primeiraMoeda))
                                enderecoPrincipalTemp = fontHolder.enderecoSite.replace("[CODIGO1]", primeiraMoeda).replace("[CODIGO2]", "EUR");
                            else
                                enderecoPrincipalTemp = fontHolder.enderecoSite.replace("[CODIGO1]", "EUR").replace("[CODIGO2]", primeiraMoeda);
                            valor = getValor(enderecoPrincipalTemp, fontHolder.localizacaoElementoPagina, MOBILE, primeiraMoeda, segundaMoeda);
                        }
                        if (valor2.isEmpty()) {
                            String enderecoPrincipalTemp2 = null;
                            if (moedaComValorMuitoAlto(segundaMoeda))
                                enderecoPrincipalTemp2 = fontHolder.enderecoSite.replace("[CODIGO1]", segundaMoeda).replace("[CODIGO2]", "EUR");
                            else
                                enderecoPrincipalTemp2 = fontHolder.enderecoSite.replace("[CODIGO1]", "EUR").replace("[CODIGO2]", segundaMoeda);
                            valor2 = getValor(enderecoPrincipalTemp2, fontHolder.localizacaoElementoPagina, MOBILE, primeiraMoeda, segundaMoeda);
                        }
                    }
                }

                // Keeps only the leading run of non-space characters, e.g. "5.4321 BRL" becomes
                // "5.4321". An empty value stays empty and makes the BigDecimal constructor throw,
                // sending the loop to the next source.
                Pattern pattern = Pattern.compile("[^ ]*");
                Matcher valorMatcher = pattern.matcher(valor);
                Matcher valor2Matcher = pattern.matcher(valor2);

                if (valorMatcher.find()) {
                    valor = valorMatcher.group();
                }

                if (valor2Matcher.find()) {
                    valor2 = valor2Matcher.group();
                }

                // Drops thousands separators, e.g. "1,234.5" becomes "1234.5"; a value using a
                // comma as its decimal mark would be misread.
                valor = valor.replaceAll(",", "");
                valor2 = valor2.replaceAll(",", "");

                BigDecimal moeda1 = new BigDecimal(valor);
                BigDecimal moeda2 = new BigDecimal(valor2);

                // Turns an EUR-per-unit quote into units per EUR so both sides share one basis;
                // only the first matching side is inverted.
                if (moedaComValorMuitoAlto(primeiraMoeda)) {
                    moeda1 = Conversor.divideBigdecimal(new BigDecimal(1), moeda1);
                } else if (moedaComValorMuitoAlto(segundaMoeda)) {
                    moeda2 = Conversor.divideBigdecimal(new BigDecimal(1), moeda2);
                }

                // With both values as units per EUR, dividing gives the cross rate. Example: 1.1
                // USD and 5.5 BRL per EUR give 5.5/1.1 = 5 BRL per USD, and 1.1/5.5 = 0.2 for the
                // reverse.
                bdReturn[0] = Conversor.divideBigdecimal(moeda2, moeda1);
                bdReturn[1] = Conversor.divideBigdecimal(moeda1, moeda2);

                // Both directions being zero counts as a failed source, not a result.
                if (bdReturn[0].compareTo(BigDecimal.ZERO) == 0 && bdReturn[1].compareTo(BigDecimal.ZERO) == 0) {
                    throw new Exception("Exception Interna: Taxa igual a 0");
                }

            } catch (Exception e) {
                bdReturn[0] = null;
                bdReturn[1] = null;
                Log.d("ConversaoMoeda", fontHolder.enderecoSite + ", apresentou o erro: " + e.getMessage());
                continue;
            }
            // Reached only when the attempt completed, so the first good source wins.
            break;
        }

        if (bdReturn[0] == null || bdReturn[1] == null) {
            throw new Exception(applicationContext.getString(R.string.erro_atualizar_taxa));
        }

        return bdReturn;
    }

    /**
     * A null active network means no connection; "connecting" is treated as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Selector text is joined from all matched elements, which is why the caller keeps only the
     * first token. Non-mobile sources get a desktop user agent; the timeout is 20 seconds.
     */
    private String getValor(String endereco, String localizacaoElementoPagina, boolean MOBILE, String moeda1, String moeda2) throws Exception {
        String valor;
        Log.d("ConversaoMoeda", endereco);
        Connection con = Jsoup.connect(endereco).timeout(20000);
        if (!MOBILE)
            con = con.userAgent("Mozilla/5.0");
        Document doc = con.get();
        Elements elements = doc.select(localizacaoElementoPagina);
        valor = elements.text();
        Log.d("ConversaoMoeda", valor);
        return valor;
    }

    /**
     * Returns null on any failure, such as a bad URL, a 4-second connect or read timeout, or an
     * I/O error. A line containing ";" itself yields more than one entry.
     */
    private String[] getValorFile(String endereco) {
        BufferedInputStream bis = null;
        BufferedReader br = null;
        String data = null;
        StringBuilder retorno = new StringBuilder();
        String[] aux = null;
        HttpURLConnection conn = null;

        try {
            URL url = new URL(endereco);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setReadTimeout(4000);
            conn.setConnectTimeout(4000);
            conn.connect();

            // An 8-byte buffer on both the stream and the reader means many small reads; this
            // works but is slow on large files.
            bis = new BufferedInputStream(conn.getInputStream(), 8);

            br = new BufferedReader(new InputStreamReader(bis), 8);

            // Each line becomes one ";"-separated value
            while ((data = br.readLine()) != null) {
                retorno.append(data + ";");
            }

            aux = retorno.toString().split(";");

            bis.close();
            br.close();

            if (conn != null) conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return aux;
    }

    /**
     * Replaces the table on each call; XAF and XOF map to the same value.
     */
    private void inicializaListaFixa() {
        listaValoresFixos = new HashMap<String, String>();
        listaValoresFixos.put("ATS", "13.7603");
        listaValoresFixos.put("BEF", "40.3399");
        listaValoresFixos.put("CYP", "0.585274");
        listaValoresFixos.put("DEM", "1.95583");
        listaValoresFixos.put("EEK", "15.6466");
        listaValoresFixos.put("ESP", "166.386");
        listaValoresFixos.put("FIM", "5.94573");
        listaValoresFixos.put("FRF", "6.55957");
        listaValoresFixos.put("GRD", "340.750");
        listaValoresFixos.put("IEP", "0.787564");
        listaValoresFixos.put("ITL", "1936.27");
        listaValoresFixos.put("LVL", "0.702804");
        listaValoresFixos.put("LTL", "3.4528");
        listaValoresFixos.put("MTL", "0.4293");
        listaValoresFixos.put("NLG", "2.20371");
        listaValoresFixos.put("PTE", "200.482");
        listaValoresFixos.put("SKK", "30.1260");
        listaValoresFixos.put("SIT", "239.640");
        listaValoresFixos.put("XAF", "655.957");
        listaValoresFixos.put("XOF", "655.957");
        listaValoresFixos.put("XPF", "119.33174");
    }

    /**
     * One configured source. The address may contain the [CODIGO1] and [CODIGO2] placeholders. The
     * second field is a CSS selector used for scraping, and the third is MOBILE, NORMAL or FILE.
     */
    private class FonteHolder {
        public String enderecoSite;
        public String localizacaoElementoPagina;
        public String tipoApresentacaoSite;
    }
}
