/*
 * Thin layer over ListarConversaoMoedaDataAccess for saved manual conversions: each instance loads
 * the full list once when it is built, and insert, delete and observation updates go straight to
 * the data layer without refreshing that list.
 */
package conversor.conversaotaxas.business;

import conversor.conversaotaxas.dataAccess.ListarConversaoMoedaDataAccess;
import conversor.conversaotaxas.entity.ConversaoMoedaManual;

import java.util.List;

public class ListarConversaoMoedaBusiness
{
    ListarConversaoMoedaDataAccess bd = new ListarConversaoMoedaDataAccess();

    /**
     * Initialized after bd, whose declaration must stay above it.
     */
    private List<ConversaoMoedaManual> listaConversaoMoedaManual = bd.buscaTodas();

    public List<ConversaoMoedaManual> getListaConversaoMoedaManual() {
        return listaConversaoMoedaManual;
    }

    public void salvarConversaoMoedaManual(ConversaoMoedaManual conversaoMoedaManual) {
        bd.inserir(conversaoMoedaManual);
    }

    public void removerConversaoMoedaManual(ConversaoMoedaManual conversaoMoedaManual){
        bd.deletar(conversaoMoedaManual);
    }

    public void atualizarObservacao(ConversaoMoedaManual conversaoMoedaManual) {
        bd.atualizarObservacao(conversaoMoedaManual);
    }
}
