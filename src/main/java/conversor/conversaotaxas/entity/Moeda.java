package conversor.conversaotaxas.entity;

import java.math.BigDecimal;

public class Moeda {

    private String codigo;
    private BigDecimal valor;
    private boolean favorita;
    private int bandeira;

    public Moeda() {
    }

    public Moeda(String codigo, BigDecimal valor) {
        this.codigo = codigo;
        this.valor = valor;
    }

    public Moeda(String codigo, BigDecimal valor, int bandeira) {
        this(codigo, valor);
        this.bandeira = bandeira;
    }

    public Moeda(Moeda moeda) {
        this(moeda.codigo, moeda.valor, moeda.bandeira);
        this.favorita = moeda.favorita;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public boolean isFavorita() {
        return favorita;
    }

    public void setFavorita(boolean favorita) {
        this.favorita = favorita;
    }

    public int getBandeira() {
        return bandeira;
    }

    public void setBandeira(int bandeira) {
        this.bandeira = bandeira;
    }

    /**
     * Duas moedas com o mesmo código são a mesma moeda.
     */
    @Override
    public boolean equals(Object outra) {
        return outra instanceof Moeda && codigo != null && codigo.equals(((Moeda) outra).codigo);
    }

    @Override
    public int hashCode() {
        return codigo == null ? 0 : codigo.hashCode();
    }
}
