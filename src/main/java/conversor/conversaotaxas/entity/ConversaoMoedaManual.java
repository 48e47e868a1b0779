/*
 * Groups two hand-entered ConversaoMoeda rates with an id, a note, an inclusion date, a current
 * index and a currency count. Every field is mutable through setters. The only derived value is
 * the latest rate date, which is read from the two held conversions each time it is asked for.
 */
package conversor.conversaotaxas.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ConversaoMoedaManual {

    private int id;
    private ConversaoMoeda conversaoMoeda1;
    private ConversaoMoeda conversaoMoeda2;
    private String observacao;
    private Date dataInclusao;
    /**
     * Stored as given; nothing here checks it against qtdeMoedas or keeps it within any range.
     */
    private int indiceMoedaAtual;
    private int qtdeMoedas;

    /**
     * Copies every argument into its field without validation, so null conversions are accepted
     * here and fail only later, in getDataUltimaAtualizacaoTaxa.
     */
    public ConversaoMoedaManual(int id, ConversaoMoeda conversaoMoeda1, ConversaoMoeda conversaoMoeda2,
                                String observacao, Date dataInclusao, int indiceMoedaAtual, int qtdeMoedas) {

        this.conversaoMoeda1 = conversaoMoeda1;
        this.conversaoMoeda2 = conversaoMoeda2;
        this.observacao = observacao;
        this.dataInclusao = dataInclusao;
        this.id = id;
        this.indiceMoedaAtual = indiceMoedaAtual;
        this.qtdeMoedas = qtdeMoedas;
    }

    public ConversaoMoeda getConversaoMoeda1() {
        return conversaoMoeda1;
    }

    public ConversaoMoeda getConversaoMoeda2() {
        return conversaoMoeda2;
    }

    public void setConversaoMoeda1(ConversaoMoeda conversaoMoeda1) {
        this.conversaoMoeda1 = conversaoMoeda1;
    }

    public void setConversaoMoeda2(ConversaoMoeda conversaoMoeda2) {
        this.conversaoMoeda2 = conversaoMoeda2;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Date getDataInclusao() {
        return dataInclusao;
    }

    public void setDataInclusao(Date dataInclusao) {
        this.dataInclusao = dataInclusao;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIndiceMoedaAtual() {
        return indiceMoedaAtual;
    }

    public void setIndiceMoedaAtual(int indiceMoedaAtual) {
        this.indiceMoedaAtual = indiceMoedaAtual;
    }

    /**
     * Puts both rate dates into a list and takes the greatest by Date's natural order, so the
     * later of the two is returned. For example, if conversaoMoeda1's date is earlier,
     * conversaoMoeda2's date comes back; if the dates are equal, that shared date is returned.
     * Both conversions and both of their dates must be non-null, or a NullPointerException is
     * thrown.
     */
    public Date getDataUltimaAtualizacaoTaxa()
    {
        List<Date> lista = new ArrayList<>();
        lista.add(this.conversaoMoeda1.getData());
        lista.add(this.conversaoMoeda2.getData());

        return Collections.max(lista);
    }

    public int getQtdeMoedas() {
        return qtdeMoedas;
    }

    public void setQtdeMoedas(int qtdeMoedas) {
        this.qtdeMoedas = qtdeMoedas;
    }
}
