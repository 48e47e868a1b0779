/*
 * Holds one exchange rate between two Moeda values, along with the date of that rate and an
 * inverted rate. It is a mutable record: every field is set in the constructor and can be read and
 * replaced through getters and setters.
 */
package conversor.conversaotaxas.entity;

import java.math.BigDecimal;
import java.util.Date;

public class ConversaoMoeda {

    private Moeda moeda1;
    private Moeda moeda2;
    private BigDecimal taxa;
    private Date data;
    private BigDecimal taxaInvertida;

    /**
     * Stores each argument as given, without null checks or any check that taxaInvertida agrees
     * with taxa. The Date is kept by reference, so later changes to the caller's Date object show
     * up here.
     */
    public ConversaoMoeda (Moeda moeda1, Moeda moeda2, BigDecimal taxa, Date data, BigDecimal taxaInvertida)
    {
        this.moeda1 = moeda1;
        this.moeda2 = moeda2;
        this.taxa = taxa;
        this.data = data;
        this.taxaInvertida = taxaInvertida;
    }

    public Moeda getMoeda1() {
        return moeda1;
    }

    public void setMoeda1(Moeda moeda1) {
        this.moeda1 = moeda1;
    }

    public Moeda getMoeda2() {
        return moeda2;
    }

    public void setMoeda2(Moeda moeda2) {
        this.moeda2 = moeda2;
    }

    public BigDecimal getTaxa() {
        return taxa;
    }

    public void setTaxa(BigDecimal taxa) {
        this.taxa = taxa;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public BigDecimal getTaxaInvertida() {
        return taxaInvertida;
    }

    public void setTaxaInvertida(BigDecimal taxaInvertida) {
        this.taxaInvertida = taxaInvertida;
    }
}
