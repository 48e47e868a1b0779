package conversor.conversaotaxas.business;

import conversor.conversaotaxas.dataAccess.MoedaDataAccess;
import conversor.conversaotaxas.entity.Moeda;
import conversor.conversaotaxas.view.activity.ConversaoMoedaManualActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe utilizada para executar regras de negócio para objetos do tipo MOEDA
 */
public class MoedaBusiness {

    /**
     * Classe utilizada para acessar o banco de dados para obter dados da Moeda
     */
    MoedaDataAccess bd = null;

    /** =Lista com todas as moedas existentes */
    private List<Moeda> listaCompletaMoedas;

    /** =Lista com todas as moedas sinalizadas como favoritas */
    private List<Moeda> listaMoedasFavoritas;

    /**
     * Construtor padrão para acessar banco de dados das moedas e executar operações.
     */
    public MoedaBusiness() {
        bd = new MoedaDataAccess(ConversaoMoedaManualActivity.getContextOfApplication());
        listaMoedasFavoritas = new ArrayList<>();

        /**
         * Buscando todas as moedas existente.
         */
        listaCompletaMoedas = bd.buscaTodasOrdenadasPorCodigo();

        /**
         * Obtendo listagem com todas as moedas favoritas.
         */
        for(Moeda moeda : listaCompletaMoedas)
        {
            if(moeda.isFavorita()){
                listaMoedasFavoritas.add(moeda);
            }
        }
    }

    /**
     * Atualizar moeda existente.
     *
     * @param moeda = Neste objeto deve haver o codigo da moeda e o id existente.
     */
    public void atualizarMoeda(Moeda moeda) {
        bd.atualizar(moeda);
    }

    /**
     * Obtendo listagem com todas as moedas favoritas.
     *
     * @return = Lista com todas as moedas marcadas como favoritas
     */
    public List<Moeda> obterListaMoedasFavoritas() {
        return listaMoedasFavoritas;
    }

    /**
     * Obtendo listagem com todas as moedas existentes
     *
     * @return = Lista com todas as moedas existentes
     */
    public List<Moeda> obterListaTodasMoedas() {
        return listaCompletaMoedas;
    }
}
