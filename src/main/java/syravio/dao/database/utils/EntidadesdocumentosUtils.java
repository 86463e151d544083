/*
 * Derives values for an entity document: the total in words, the observations extended with VAT
 * exemption notes, the VAT total, the rounding amount and the date to use. buildObs gets the
 * distinct exemptions on the lines from getIsencoes. Four of the methods catch exceptions, log
 * them through ExceptionHandler and return a fallback value.
 */
package syravio.dao.database.utils;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.dma.utils.java.Debug;
import org.dma.utils.java.numeric.Numerals;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadesdocumentos;
import syravio.dao.model.classes.Entidadesdocumentosivas;
import syravio.dao.model.classes.Entidadesdocumentoslinhas;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Isencoesiva;
import syravio.dao.model.classes.Moedas;
import syravio.vars.GlobalVARS;
import syravio.vars.model.SizeVARS;

public class EntidadesdocumentosUtils {
	
	
	public static String buildExtenso(Moedas moeda, BigDecimal total){
		// EXTENSO
		Numerals numerals = new Numerals(SizeVARS.entidadesdocumentos_total[1], new String[][]{
			{ moeda.getInteirosingular(), moeda.getInteiroplural()  },
			{ moeda.getDecimaissingular(), moeda.getDecimaisplural()}
		});
		
		return StringUtils.capitalize(numerals.toString(total));
	}

	public static String buildObs(Entidadesdocumentos documento, Collection<Entidadesdocumentoslinhas> linhas){
		String obs = documento.getObs();
		
		try{
			
			Collection<Isencoesiva> isencoes = EntidadesdocumentosUtils.getIsencoes(linhas);
			// If getIsencoes returns null, this line throws, so the document's own observations
			// come back unchanged.
			Debug.info("isencoes", isencoes.size());
			
			Iterator<Isencoesiva> iterator = isencoes.iterator();
			while(iterator.hasNext()){
				
				Isencoesiva isencao = iterator.next();
				// Each exemption is appended after a line separator. For example, code M07 with
				// description Isento and legal article Art 9 adds M07=Isento; Art 9, and an empty
				// article leaves out the part after the semicolon.
				obs = StringUtils.addIfNotEmpy(obs, GlobalVARS.SYSTEM_LINE_SEP);
				obs += isencao.getCodigo() + "=" + isencao.getDescricao();
				if(!isencao.getArtigolegal().isEmpty())
					obs += "; "+ isencao.getArtigolegal();
			}
				
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
		
		return obs;
	}
	
	public static Collection<Isencoesiva> getIsencoes(Collection<Entidadesdocumentoslinhas> linhas){
		/*
		 * Lista de isenções na tabela de linhas. 
		 */
		
		try{
			
			Map<String, Isencoesiva> isencoes = new TreeMap<String, Isencoesiva>();

			Iterator<Entidadesdocumentoslinhas> iterator = linhas.iterator();
			while(iterator.hasNext()){
				Entidadesdocumentoslinhas linha = iterator.next();
				
				// APENAS LINHAS COM QUANTIDADE, TAXA ISENTA E CODIGO DE ISENCAO DIFERENTE DE "0"
				if(linha.getQuantidade().doubleValue() != 0	&&
						linha.getCodigoiva().getTipotaxa() == 3 && 
						!"0".equals(linha.getIsencaoiva().getCodigo())){
					
					Debug.info("### NOVA ISENCAO ###", linha.getIsencaoiva().getCodigo());
					
					// The TreeMap keeps one exemption per code, taken from the first line that has
					// it, and returns them sorted by code.
					if(!isencoes.containsKey(linha.getIsencaoiva().getCodigo()))
						isencoes.put(linha.getIsencaoiva().getCodigo(), linha.getIsencaoiva());
				}
			}

			return isencoes.values();
			
		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return null;
	}
	
	
	public static BigDecimal getTotaliva(Collection<Entidadesdocumentosivas> tabelaiva){
		
		BigDecimal totaliva = BigDecimal.valueOf(0);
		
		try{
	
			Iterator<Entidadesdocumentosivas> iterator = tabelaiva.iterator();
			while(iterator.hasNext())
				totaliva = totaliva.add(iterator.next().getTotal());
		
		}catch(Exception e){
			ExceptionHandler.error(e);
		}

		return totaliva;
	}
	
	public static BigDecimal getArredondatotais(Entidadesdocumentos documento){
		
		BigDecimal arredondamento = BigDecimal.valueOf(0);
		
		// Rounding is taken from the currency only when the document type's flag is 1; otherwise
		// the result is zero.
		if(documento.getTipodocumento().getArredondatotais() == 1)
			arredondamento = documento.getMoeda().getArredondatotais();
		
		return arredondamento;
	}	
	
	public static Date getData(Entidadesdocumentos documento, Entidadestipos tipoentidade){
		
		Date data = null;
		
		try{
			
			// Entity type 0 uses the creation date. Type 1 follows the dataregisto parameter: 0
			// gives the creation date and 1 the auxiliary date. Any other value leaves the result
			// null.
			switch(tipoentidade.getTipoentidade()){
				case 0:	
					data = documento.getDatacriacao();
					break;
					
				case 1:
					
					switch(DatabaseManager.getParametros().getDataregisto()){
						case 0:
							data = documento.getDatacriacao();
							break;
							
						case 1:
							data = documento.getDataauxiliar();
							break;
					}	
					break;
					
				default:
					break;
			}
			
		}catch(Exception e){
			ExceptionHandler.error(e);
		}
		
		return data;
	}
	
}
