/*
 * Keeps the state of a three-field currency screen (a top-left currency, a national currency and a
 * bottom-left currency) as two ConversaoMoeda pairs inside one ConversaoMoedaManual, and converts
 * an amount typed in any field into the other two using each pair's rate. Rates come from the
 * database at construction or through consultaConversaoMoedaAtual, from a rate typed by the user
 * through alterarTaxa, or from obtemValorTaxaForCodigos through atualizarValorTaxaWEB. Changing a
 * currency saves the affected pairs with their inverses, edits the slot's Moeda in place and loads
 * the rate stored for the new codes. The public alterarTaxa flag is shared by these paths: a
 * programmatic rate change clears it so that the next alterarTaxa call is skipped instead of being
 * applied as typed input. Field ids 1, 2 and 3 map to the three slots, and rate ids 1 and 2 map to
 * the two pairs.
 */
package conversor.conversaotaxas.business;

import android.content.Context;
import android.content.SharedPreferences;

import conversor.conversaotaxas.dataAccess.ConversaoMoedaDataAccess;
import conversor.conversaotaxas.entity.ConversaoMoeda;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.utility.Conversor;
import conversor.conversaotaxas.view.R;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.math.BigDecimal;
import java.util.Date;

public class ConversaoMoedaBusiness {

    /**
     * Used to build the data access object and to format the widget rate; the other context
     * lookups go through ConversaoMoedaManualActivity.getContextOfApplication().
     */
    private Context applicationContext;

    private ConversaoMoedaDataAccess conversaoMoedaDataAccess;

    /**
     * Current screen state; conversaoMoeda1 and conversaoMoeda2 are taken from it and must be
     * rebound whenever it is replaced, as the constructor, consultaConversaoMoedaAtual and
     * atualizarConversaoMoedaManual do.
     */
    private ConversaoMoedaManual conversaoMoedaManual;

    /**
     * First pair: getMoeda1() is field 1 (top left) and getMoeda2() is field 2 (national); in the
     * arithmetic below field 1 = field 2 × this rate.
     */
    private ConversaoMoeda conversaoMoeda1;

    /**
     * Second pair: getMoeda2() is field 3 (bottom left); field 3 = getMoeda1() amount / this rate.
     */
    private ConversaoMoeda conversaoMoeda2;

    /**
     * Starts true; when false, exactly one following alterarTaxa call is ignored and sets it back
     * to true, so a rate loaded by code is not overwritten by the displayed text.
     */
    public boolean alterarTaxa = true;

    /**
     * Loads the current conversion from the database and binds both pairs; unlike
     * consultaConversaoMoedaAtual it leaves alterarTaxa true.
     */
    public ConversaoMoedaBusiness(Context applicationContext){
        this.applicationContext = applicationContext;
        conversaoMoedaDataAccess = new ConversaoMoedaDataAccess(applicationContext);

        conversaoMoedaManual = conversaoMoedaDataAccess.consultaConversaoMoedaAtual();
        conversaoMoeda1 = conversaoMoedaManual.getConversaoMoeda1();
        conversaoMoeda2 = conversaoMoedaManual.getConversaoMoeda2();

    }

    /**
     * Reloads the current conversion, dropping in-memory rates and amounts, and clears alterarTaxa
     * so the next alterarTaxa call is skipped.
     */
    public void consultaConversaoMoedaAtual(){
        conversaoMoedaManual = conversaoMoedaDataAccess.consultaConversaoMoedaAtual();
        conversaoMoeda1 = conversaoMoedaManual.getConversaoMoeda1();
        conversaoMoeda2 = conversaoMoedaManual.getConversaoMoeda2();

        alterarTaxa = false;
    }

    /**
     * idCampoQueIniciouAtualizacao: 1 = moeda acima a esquerda, 2 = moeda nacional,
     * 3 = moeda abaixo a esquerda.
     */
    public void atualizarValorMoeda(int idCampoQueIniciouAtualizacao, String valor){

        // The scale is read from the preference as text, default "2"; a non-numeric value makes
        // parseInt throw NumberFormatException, and ConversaoMoedaManualActivity.sharedPrefs must
        // already be assigned. Every computed amount is rounded HALF_UP to this scale.
        int numeroCasasDecimais = Integer.parseInt(
                ConversaoMoedaManualActivity.sharedPrefs.getString("pref_qtde_casas_decimais_moedas", "2"));

        // A missing rate is treated as 1 and stored back on the pair, so the amount passes across
        // unchanged.
        if(conversaoMoeda1.getTaxa() == null){
            conversaoMoeda1.setTaxa(new BigDecimal(1));
        }

        if(conversaoMoeda2.getTaxa() == null){
            conversaoMoeda2.setTaxa(new BigDecimal(1));
        }

        /**
         * Atualizar valor em branco no campo atual.
         */
        if(valor.isEmpty()){
            // An empty field clears the three displayed amounts; conversaoMoeda2.getMoeda1() keeps
            // its previous value.
            conversaoMoeda1.getMoeda1().setValor(null);
            conversaoMoeda1.getMoeda2().setValor(null);
            conversaoMoeda2.getMoeda2().setValor(null);
            return ;
        }

        // Field 1: field 2 = field 1 / rate1, then field 3 = conversaoMoeda2.getMoeda1() amount /
        // rate2. Example with 2 places: 10 typed with rate1 5 gives 2.00.
        if(idCampoQueIniciouAtualizacao == 1){
            conversaoMoeda1.getMoeda1().setValor(Conversor.stringToBigDecimalView(valor));

            // A zero rate gives 0 instead of dividing, since BigDecimal.divide by zero throws
            // ArithmeticException.
            if(conversaoMoeda1.getTaxa().compareTo(BigDecimal.ZERO) == 0){
                conversaoMoeda1.getMoeda2().setValor(new BigDecimal(0));
            }else {
                BigDecimal valorCalculo =
                        conversaoMoeda1.getMoeda1().getValor().divide(conversaoMoeda1.getTaxa(), numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
                conversaoMoeda1.getMoeda2().setValor(valorCalculo);
            }

            if(conversaoMoeda2.getTaxa().compareTo(BigDecimal.ZERO) == 0){
                conversaoMoeda2.getMoeda2().setValor(new BigDecimal(0));
            }else{
                BigDecimal valorCalculo = conversaoMoeda2.getMoeda1().getValor()
                        .divide(conversaoMoeda2.getTaxa(), numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
                conversaoMoeda2.getMoeda2().setValor(valorCalculo);
            }
        }else if(idCampoQueIniciouAtualizacao == 2){
            // Field 2: field 1 = national × rate1, rounded; e.g. 3 × 5.25 = 15.75. Multiplication
            // needs no zero check, only the division for field 3 does.
            conversaoMoeda1.getMoeda2().setValor(Conversor.stringToBigDecimalView(valor));

            BigDecimal valorCalculo = conversaoMoeda1.getMoeda2()
                    .getValor().multiply(conversaoMoeda1.getTaxa()).setScale(numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
            conversaoMoeda1.getMoeda1().setValor(valorCalculo);

            if(conversaoMoeda2.getTaxa().compareTo(BigDecimal.ZERO) == 0){
                conversaoMoeda2.getMoeda2().setValor(new BigDecimal(0));
            }else {
                valorCalculo = conversaoMoeda2.getMoeda1().getValor()
                        .divide(conversaoMoeda2.getTaxa(), numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
                conversaoMoeda2.getMoeda2().setValor(valorCalculo);
            }
        }else if(idCampoQueIniciouAtualizacao == 3) {
            // Field 3: the second pair's getMoeda1() amount becomes field 3 × rate2, then field 1
            // becomes conversaoMoeda1.getMoeda2() amount × rate1. Example: 4 with rate2 0.5 gives
            // 2.00.
            conversaoMoeda2.getMoeda2().setValor(Conversor.stringToBigDecimalView(valor));

            BigDecimal valorCalculo = conversaoMoeda2.getMoeda2().getValor()
                    .multiply(conversaoMoeda2.getTaxa()).setScale(numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
            conversaoMoeda2.getMoeda1().setValor(valorCalculo);

            valorCalculo =  conversaoMoeda1.getMoeda2()
                    .getValor().multiply(conversaoMoeda1.getTaxa()).setScale(numeroCasasDecimais, BigDecimal.ROUND_HALF_UP);
            conversaoMoeda1.getMoeda1().setValor(valorCalculo);
        }
    }

    /**
     * Applies a rate typed by the user to pair 1 or 2, storing it with its reciprocal from
     * Conversor.divideBigdecimal and the current date. Any other id changes nothing but still sets
     * the flag back to true.
     */
    public void alterarTaxa(String valorDigitado, int moedaParaAlterarTaxa){

        /**
         * Caso o cliente tenha escolhido uma nova moeda, atualiza a MOEDA da taxa que ele alterou.
         * Essa variável alterarTaxa serve para identificar esse caso.
         */
        if(!alterarTaxa){
            // Consumes the one call that follows a programmatic rate load: the typed text is
            // ignored and the flag is rearmed.
            alterarTaxa = true;
            return;
        }

        BigDecimal valorTaxaDigitado = Conversor.stringToBigDecimalView(valorDigitado);

        if(moedaParaAlterarTaxa == 1){
            // The inverted rate is 1 divided by the typed value, e.g. a typed 4 is stored with
            // inverted rate 1/4.
            conversaoMoeda1.setTaxaInvertida(Conversor.divideBigdecimal(new BigDecimal("1"), valorTaxaDigitado));
            conversaoMoeda1.setData(new Date());
            conversaoMoeda1.setTaxa(valorTaxaDigitado);
        }else if(moedaParaAlterarTaxa == 2){
            conversaoMoeda2.setTaxaInvertida(Conversor.divideBigdecimal(new BigDecimal("1"), valorTaxaDigitado));
            conversaoMoeda2.setData(new Date());
            conversaoMoeda2.setTaxa(valorTaxaDigitado);
        }

        alterarTaxa = true;

    }

    /**
     * Puts the chosen currency in slot 1, 2 or 3 when it differs from the current one: affected
     * pairs are saved first, the slot's Moeda gets the new flag and code in place, and each
     * affected pair takes the rate, inverted rate and date stored for its new codes. The flag is
     * cleared at the end even when nothing changed or the id is outside 1 to 3.
     */
    public void alterarMoedaPopup(Moeda moedaRecebida, int idComponenteMoeda){

        /**
         * Se idComponenteMoeda == 1, eu escolhi uma das moedas que fica acima a esquerda
         * Se idComponenteMoeda == 2, eu escolhi a moeda nacional
         * Se idComponenteMoeda == 3, eu escolhi uma das moedas que fica abaixo a esquerda
         */
        Moeda moedaAcimaEsquerda = conversaoMoeda1.getMoeda1();
        // These are the live objects inside the pairs, so the setBandeira and setCodigo calls
        // below change conversaoMoeda1 and conversaoMoeda2 directly.
        Moeda moedaNacional = conversaoMoeda1.getMoeda2();
        Moeda moedaAbaixoEsquerda = conversaoMoeda2.getMoeda2();

        if(idComponenteMoeda == 1){
            if(!moedaRecebida.equals(moedaAcimaEsquerda)) {

                /**
                 * Gravar moedas antes de alterar moeda.
                 */
                gravaConversaoMoedaBanco(1);

                // The pair was saved just above, while it still carried the old code; from here on
                // the same object carries the new one.
                moedaAcimaEsquerda.setBandeira(moedaRecebida.getBandeira());
                moedaAcimaEsquerda.setCodigo(moedaRecebida.getCodigo());

                // A pair missing for the new codes is created at rate 1 in both directions by
                // buscaConversaoPorMoedas, so the result is never null.
                ConversaoMoeda conversaoMoeda = buscaConversaoPorMoedas(moedaAcimaEsquerda, moedaNacional);
                conversaoMoeda1.setTaxa(conversaoMoeda.getTaxa());
                conversaoMoeda1.setTaxaInvertida(conversaoMoeda.getTaxaInvertida());
                conversaoMoeda1.setData(conversaoMoeda.getData());
            }

        }else if(idComponenteMoeda == 2){

            if(!moedaRecebida.equals(moedaNacional)) {

                /**
                 * Gravar moedas antes de alterar moeda.
                 */
                gravaConversaoMoedaBanco(2);
                // The national currency belongs to both pairs, so pair 1 is saved as well and both
                // rates are reloaded below.
                gravaConversaoMoedaBanco(1);

                moedaNacional.setBandeira(moedaRecebida.getBandeira());
                moedaNacional.setCodigo(moedaRecebida.getCodigo());

                /**
                 * Buscando taxar da moeda acima a esquerda.
                 */
                ConversaoMoeda conversaoMoeda = buscaConversaoPorMoedas(moedaAcimaEsquerda, moedaNacional);
                conversaoMoeda1.setTaxa(conversaoMoeda.getTaxa());
                conversaoMoeda1.setTaxaInvertida(conversaoMoeda.getTaxaInvertida());
                conversaoMoeda1.setData(conversaoMoeda.getData());

                /**
                 * Buscando taxar da moeda nacional para moeda abaixo a esquerda.
                 */
                conversaoMoeda = buscaConversaoPorMoedas(moedaNacional, moedaAbaixoEsquerda);
                conversaoMoeda2.setTaxa(conversaoMoeda.getTaxa());
                conversaoMoeda2.setTaxaInvertida(conversaoMoeda.getTaxaInvertida());
                conversaoMoeda2.setData(conversaoMoeda.getData());
            }

        }else if(idComponenteMoeda == 3){

            if(!moedaRecebida.equals(moedaAbaixoEsquerda)) {

                /**
                 * Gravar moedas antes de alterar moeda.
                 */
                gravaConversaoMoedaBanco(2);

                moedaAbaixoEsquerda.setBandeira(moedaRecebida.getBandeira());
                moedaAbaixoEsquerda.setCodigo(moedaRecebida.getCodigo());

                /**
                 * Buscando taxar da moeda nacional para moeda abaixo a esquerda.
                 */
                ConversaoMoeda conversaoMoeda = buscaConversaoPorMoedas(moedaNacional, moedaAbaixoEsquerda);
                conversaoMoeda2.setTaxa(conversaoMoeda.getTaxa());
                conversaoMoeda2.setTaxaInvertida(conversaoMoeda.getTaxaInvertida());
                conversaoMoeda2.setData(conversaoMoeda.getData());
            }

        }

        /**
         * Definir a variável "alterarTaxa" para FALSE, assim quando o cliente digitar um valor na moeda
         * eu não executo o metodo para atualizar a taxa.
         */
        alterarTaxa = false;

    }

    /**
     * Looks up the stored pair for the two codes. When none exists, both directions are inserted
     * with rate and inverted rate 1 and one shared timestamp, and the forward pair is returned.
     */
    private ConversaoMoeda buscaConversaoPorMoedas(Moeda moeda1, Moeda moeda2){
        ConversaoMoeda conversaoMoeda;
        conversaoMoeda = conversaoMoedaDataAccess.buscarPorCodigos(moeda1.getCodigo(), moeda2.getCodigo());
        if(conversaoMoeda == null) {
            Date data = new Date();
            conversaoMoeda = new ConversaoMoeda(moeda1, moeda2, new BigDecimal(1), data, new BigDecimal(1));
            ConversaoMoeda inversaoConversaoMoeda = new ConversaoMoeda(moeda2, moeda1, new BigDecimal(1), data, new BigDecimal(1));

            conversaoMoedaDataAccess.inserir(conversaoMoeda);
            conversaoMoedaDataAccess.inserir(inversaoConversaoMoeda);
        }

        return conversaoMoeda;
    }

    /**
     * Writes pair 1 or 2 plus a mirrored record for the reverse direction with currencies swapped,
     * rates swapped and the same date. Example: USD→BRL rate 5, inverted 0.2 also updates BRL→USD
     * with rate 0.2, inverted 5. Other ids write nothing.
     */
    private void gravaConversaoMoedaBanco(int alteracao){

        ConversaoMoeda conversaoMoeda = null;

        if(alteracao == 1){
            conversaoMoeda = conversaoMoeda1;
        }else if(alteracao == 2){
            conversaoMoeda = conversaoMoeda2;
        }

        if(conversaoMoeda == null){
            return;
        }else{
            conversaoMoedaDataAccess.atualizar(conversaoMoeda);

            ConversaoMoeda conversaoMoedaInvertida = new ConversaoMoeda(conversaoMoeda.getMoeda2(), conversaoMoeda.getMoeda1(),
                    conversaoMoeda.getTaxaInvertida(), conversaoMoeda.getData(), conversaoMoeda.getTaxa());
            conversaoMoedaDataAccess.atualizar(conversaoMoedaInvertida);
        }
    }

    /**
     * Rate of pair 1 or 2 formatted for display; any other id gives an empty string.
     */
    public String obterTaxa(int moedaParaObterTaxa){
        String taxaMoeda = "";

        if(moedaParaObterTaxa == 1){
            taxaMoeda = Conversor.bigDecimalToStringView(conversaoMoeda1.getTaxa());
        }else if(moedaParaObterTaxa == 2){
            taxaMoeda = Conversor.bigDecimalToStringView(conversaoMoeda2.getTaxa());
        }

        return taxaMoeda;
    }

    /**
     * Resolves the flag drawable by name from the slot's lower-cased code plus "_bandeira", e.g.
     * "USD" becomes usd_bandeira; ids outside 1 to 3 return 0.
     */
    public int obterBandeira(int moedaParaObterBandeira) {
        int idBandeira = 0;

        if(moedaParaObterBandeira == 1){
            idBandeira = Conversor.getIDResMimapValueByName(conversaoMoeda1.getMoeda1().getCodigo().toLowerCase() + "_bandeira");
        }else if(moedaParaObterBandeira == 2){
            idBandeira = Conversor.getIDResMimapValueByName(conversaoMoeda1.getMoeda2().getCodigo().toLowerCase() + "_bandeira");
        }else if(moedaParaObterBandeira == 3){
            idBandeira = Conversor.getIDResMimapValueByName(conversaoMoeda2.getMoeda2().getCodigo().toLowerCase() + "_bandeira");
        }

        return idBandeira;
    }

    /**
     * Code of slot 1, 2 or 3, with the same slot mapping as atualizarValorMoeda; empty for other
     * ids.
     */
    public String obterCodigoMoeda(int moedaParaObterCodigo) {
        String codigoMoeda = "";

        if(moedaParaObterCodigo == 1){
            codigoMoeda = conversaoMoeda1.getMoeda1().getCodigo();
        }else if(moedaParaObterCodigo == 2){
            codigoMoeda = conversaoMoeda1.getMoeda2().getCodigo();
        }else if(moedaParaObterCodigo == 3){
            codigoMoeda = conversaoMoeda2.getMoeda2().getCodigo();
        }

        return codigoMoeda;
    }

    /**
     * Display text of a slot's amount; empty for ids outside 1 to 3.
     */
    public String obterValorMoeda(int idComponenteMoeda) {
        String valorMoeda = "";

        if(idComponenteMoeda == 1){
            valorMoeda = Conversor.bigDecimalToStringView(conversaoMoeda1.getMoeda1().getValor());
        }else if(idComponenteMoeda == 2){
            valorMoeda = Conversor.bigDecimalToStringView(conversaoMoeda1.getMoeda2().getValor());
        }else if(idComponenteMoeda == 3){
            valorMoeda = Conversor.bigDecimalToStringView(conversaoMoeda2.getMoeda2().getValor());
        }

        return valorMoeda;
    }

    /**
     * With exactly two currencies the date of pair 1 is used, otherwise the conversion's last rate
     * update date; the result is the localized label, a space, then the date.
     */
    public String obterDataTaxa() {
        String data = "";

        if(conversaoMoedaManual.getQtdeMoedas() == 2){
            data = Conversor.dateToStringInView(conversaoMoeda1.getData());
        }else{
            data = Conversor.dateToStringInView(conversaoMoedaManual.getDataUltimaAtualizacaoTaxa());
        }

        return ConversaoMoedaManualActivity.getContextOfApplication().getString(R.string.activity_main_ultima_atualizacao) + " " + data;
    }

    /**
     * Same date choice as obterDataTaxa, returned as a Date.
     */
    public Date obterDataTaxaDate() {
        return (conversaoMoedaManual.getQtdeMoedas() == 2
                ? conversaoMoeda1.getData()
                : conversaoMoedaManual.getDataUltimaAtualizacaoTaxa());
    }

    /**
     * Swaps two adjacent slots with two alterarMoedaPopup calls: 1 swaps top left and national, 2
     * swaps national and bottom left. Copies are taken first because the first call rewrites the
     * slot objects in place, and the second would otherwise receive the changed code. Between the
     * calls both slots hold the same code, so that self-pair is looked up and created at rate 1 if
     * absent.
     */
    public void inverterMoedas(int indiceMoedaQueSeraInvertida) {
        Moeda moeda1 = new Moeda(conversaoMoeda1.getMoeda1());
        Moeda moeda2 = new Moeda(conversaoMoeda1.getMoeda2());
        Moeda moeda3 = new Moeda(conversaoMoeda2.getMoeda2());

        if(indiceMoedaQueSeraInvertida == 1){
            alterarMoedaPopup(moeda1, 2);
            alterarMoedaPopup(moeda2, 1);

        }else if(indiceMoedaQueSeraInvertida == 2){
            alterarMoedaPopup(moeda2, 3);
            alterarMoedaPopup(moeda3, 2);
        }
    }

    /**
     * Persists the whole current conversion, both pairs included, through the data layer.
     */
    public void gravarConversaoMoedaAtual() {
        conversaoMoedaDataAccess.gravaConversaoMoedaAtual(conversaoMoedaManual);
    }

    /**
     * Refreshes pair 1 through the lookup, then caches its inverted rate, formatted for the
     * widget, and its date in shared preferences. An exception from the lookup leaves the cached
     * values as they were; a false result still writes the pair's current values.
     */
    public void atualizarValorTaxaWEBWidget() throws Exception {
        atualizarValorTaxaWEB(1);

        SharedPreferences.Editor editor = ConversaoMoedaManualActivity.sharedPrefs.edit();
        editor.putString("valorTaxaWidget", Conversor.bigDecimalToStringFormatacaoWidget(conversaoMoeda1.getTaxaInvertida(), applicationContext));
        editor.putString("dataTaxaWidget", Conversor.dateToStringInView(conversaoMoeda1.getData()));
        editor.apply();
    }

    /**
     * Cached widget rate, or "???" if it was never written.
     */
    public String obterTaxaWidget() {
        return ConversaoMoedaManualActivity.sharedPrefs.getString("valorTaxaWidget", "???");
    }

    /**
     * Cached widget date, or "?" if it was never written.
     */
    public String obterDataTaxaWidget() {
        return ConversaoMoedaManualActivity.sharedPrefs.getString("dataTaxaWidget", "?");
    }


    /**
     * Refreshes the rate of pair 1 or 2; ids other than 1 and 2 leave moeda1 null and the code
     * lookup below throws NullPointerException. Returns true when the rate was set, false when
     * neither order of the queried codes matches the pair, and throws when the lookup yields no
     * value.
     */
    public boolean atualizarValorTaxaWEB(int moedaParaAtualizarTaxa) throws Exception {
        Moeda moeda1 = null;
        Moeda moeda2 = null;

        /**
         * 1 Caso seja para alterar taxa referente a primeira conversão.
         * 2 Caso seja para alterar taxa referente a segunda conversão.
         */
        if(moedaParaAtualizarTaxa == 1){
            moeda1 = conversaoMoeda1.getMoeda1();
            moeda2 = conversaoMoeda1.getMoeda2();
        }else if(moedaParaAtualizarTaxa == 2){
            moeda1 = conversaoMoeda2.getMoeda1();
            moeda2 = conversaoMoeda2.getMoeda2();
        }

        String moedaConsultarValor = moeda1.getCodigo();
        String moedaConsultarQuantoEquivale = moeda2.getCodigo();

        /**
         * Verificando se existe alguma moeda igual a "zzz", pois essa não existe para pesquisar
         * taxa. Apenas criada para memorizar moedas do cliente.
         */
        if(moeda1.getCodigo().equals("ZZZ") || moeda2.getCodigo().equals("ZZZ")){

            /**
             * Numero 1 para taxa e para taxa invertida, visto que não existe uma.
             */
            if(moedaParaAtualizarTaxa == 1) {
                // No lookup is made here, and the date and the alterarTaxa flag are left as they
                // are.
                conversaoMoeda1.setTaxa(new BigDecimal(1));
                conversaoMoeda1.setTaxaInvertida(new BigDecimal(1));
            }else if(moedaParaAtualizarTaxa == 2){
                conversaoMoeda2.setTaxa(new BigDecimal(1));
                conversaoMoeda2.setTaxaInvertida(new BigDecimal(1));
            }

            return true;
        }

        // Called with the target code first and the source code second; when the pair's order
        // matches, [0] becomes its rate and [1] its inverted rate.
        BigDecimal[] resultados = conversaoMoedaDataAccess.obtemValorTaxaForCodigos(moedaConsultarQuantoEquivale, moedaConsultarValor);

        /**
         * Verificar se de algum ocorreu algum erro ao atualizar a taxa de pelo menos uma das moedas
         * informadas pelo cliente.
         */
        if(resultados[0] == null | resultados[1] == null){

            // Both entries are checked, and a null in either aborts with a localized message
            // before any pair field changes.
            String errorMessage = ConversaoMoedaManualActivity.getContextOfApplication().getString(R.string.erro_atualizar_taxa);

            throw new Exception(errorMessage);
        }

        if(moedaParaAtualizarTaxa == 1){
            // The codes read before the lookup are compared with the pair's current codes in both
            // orders; the reversed order stores [1] as the rate and [0] as the inverted rate.
            if(conversaoMoeda1.getMoeda1().getCodigo().equals(moedaConsultarValor)
                    && conversaoMoeda1.getMoeda2().getCodigo().equals(moedaConsultarQuantoEquivale)){

                conversaoMoeda1.setTaxa(resultados[0]);
                conversaoMoeda1.setData(new Date());
                conversaoMoeda1.setTaxaInvertida(resultados[1]);

            }else if(conversaoMoeda1.getMoeda1().getCodigo().equals(moedaConsultarQuantoEquivale)
                    && conversaoMoeda1.getMoeda2().getCodigo().equals(moedaConsultarValor)){

                conversaoMoeda1.setTaxa(resultados[1]);
                conversaoMoeda1.setData(new Date());
                conversaoMoeda1.setTaxaInvertida(resultados[0]);
            }else{

                /**
                 * As moedas da conversão não correspondem às moedas consultadas.
                 */
                alterarTaxa = false;
                // Neither order matches: the rates stay as they were, but alterarTaxa is still
                // cleared.
                return false;
            }

        }else if(moedaParaAtualizarTaxa == 2){
            if(conversaoMoeda2.getMoeda1().getCodigo().equals(moedaConsultarValor)
                    && conversaoMoeda2.getMoeda2().getCodigo().equals(moedaConsultarQuantoEquivale)){

                conversaoMoeda2.setTaxa(resultados[0]);
                conversaoMoeda2.setData(new Date());
                conversaoMoeda2.setTaxaInvertida(resultados[1]);

            }else if(conversaoMoeda2.getMoeda1().getCodigo().equals(moedaConsultarQuantoEquivale)
                    && conversaoMoeda2.getMoeda2().getCodigo().equals(moedaConsultarValor)){

                conversaoMoeda2.setTaxa(resultados[1]);
                conversaoMoeda2.setData(new Date());
                conversaoMoeda2.setTaxaInvertida(resultados[0]);

            }else{
                /**
                 * As moedas da conversão não correspondem às moedas consultadas.
                 */
                alterarTaxa = false;
                return false;
            }
        }

        /**
         * Definir a variável "alterarTaxa" para FALSE, assim quando o cliente digitar um valor na moeda
         * eu não executo o metodo para atualizar a taxa.
         */
        alterarTaxa = false;

        return true;
    }

    /**
     * Replaces the whole state with the given conversion and rebinds both pairs; alterarTaxa is
     * not touched here.
     */
    public void atualizarConversaoMoedaManual(ConversaoMoedaManual conversaoMoedaManual) {
        this.conversaoMoedaManual = conversaoMoedaManual;
        conversaoMoeda1 = conversaoMoedaManual.getConversaoMoeda1();
        conversaoMoeda2 = conversaoMoedaManual.getConversaoMoeda2();
    }

    public int obterIndiceMoedaAtual() {
        return conversaoMoedaManual.getIndiceMoedaAtual();
    }

    public int obterQtdeMoedas() {
        return conversaoMoedaManual.getQtdeMoedas();
    }

    /**
     * Changes only the in-memory count, which obterDataTaxa and obterDataTaxaDate branch on.
     */
    public void alterarQtdeMoedas(int quantidade){
        conversaoMoedaManual.setQtdeMoedas(quantidade);
    }

    /**
     * Returns the same index as obterIndiceMoedaAtual.
     */
    public int getMoedaAtual() {
        return conversaoMoedaManual.getIndiceMoedaAtual();
    }

    public void setMoedaAtual(int moedaAtual) {
        conversaoMoedaManual.setIndiceMoedaAtual(moedaAtual);
    }

    /**
     * Names the current conversion with the user's text, stamps the inclusion date and inserts it
     * as a saved entry, then returns the localized success message. Constructing
     * ListarConversaoMoedaBusiness also loads the full saved list through its field initializer.
     */
    public String salvarConversaoMoedaMain(String nomeConversaoDigitadaPeloCliente) {
        ListarConversaoMoedaBusiness listarConversaoMoedaBusiness = new ListarConversaoMoedaBusiness();
        conversaoMoedaManual.setObservacao(nomeConversaoDigitadaPeloCliente);
        conversaoMoedaManual.setDataInclusao(new Date());
        listarConversaoMoedaBusiness.salvarConversaoMoedaManual(conversaoMoedaManual);

        return ConversaoMoedaManualActivity.getContextOfApplication().getString(R.string.conversao_salva_com_sucesso);
    }

}
