/*
 * Builds the preference page tree as a JFace PreferenceManager. The Parametros group is added to
 * the root first, then Tabelas with its Artigos, Entidades and Bancos subgroups. Mapas, holding
 * one SAFT page, comes last and only for users where SyraVio.getUtilizador().isGestor() is true.
 * Each group node is filled with its children before being attached to its parent.
 * EmpresaPreference and SaftPreference both receive the value returned by
 * parametrosPreference.getValidationManager(). Any exception stops construction at that point and
 * is passed to ExceptionHandler.error, so nodes already added remain and later ones are missing.
 */
package syravio.ui.workbench;

import org.eclipse.jface.preference.IPreferenceNode;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.mapas.MapasPreference;
import syravio.ui.preferencespage.mapas.saft.SaftPreference;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposPreference;
import syravio.ui.preferencespage.parametros.empresa.EmpresaPreference;
import syravio.ui.preferencespage.parametros.entidades.EntidadestiposPreference;
import syravio.ui.preferencespage.parametros.gerais.ParametrosPreference;
import syravio.ui.preferencespage.parametros.layouts.LayoutsPreference;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasPreference;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.ui.preferencespage.parametros.utilizadores.UtilizadoresPreference;
import syravio.ui.preferencespage.tabelas.TabelasPreference;
import syravio.ui.preferencespage.tabelas.artigos.ArtigosPreference;
import syravio.ui.preferencespage.tabelas.artigos.armazens.ArmazensPreference;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresPreference;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasPreference;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposPreference;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.precarios.PrecariosPreference;
import syravio.ui.preferencespage.tabelas.artigos.retencoes.RetencoesPreference;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosPreference;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaPreference;
import syravio.ui.preferencespage.tabelas.bancos.BancosPreference;
import syravio.ui.preferencespage.tabelas.bancos.contasbancarias.ContasbancariasPreference;
import syravio.ui.preferencespage.tabelas.bancos.moedas.MoedasPreference;
import syravio.ui.preferencespage.tabelas.bancos.tiposmovimento.TiposmovimentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.EntidadesPreference;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoespagamento.CondicoespagamentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.funcionarios.FuncionariosPreference;
import syravio.ui.preferencespage.tabelas.entidades.metodospagamento.MetodospagamentoPreference;
import syravio.ui.preferencespage.tabelas.entidades.metodostransporte.MetodostransportePreference;
import syravio.ui.preferencespage.tabelas.entidades.paises.PaisesPreference;
import syravio.ui.preferencespage.tabelas.entidades.vendedores.VendedoresPreference;
import syravio.vars.gui.LabelVARS;

public class ColibriPreferences extends PreferenceManager {

	public ColibriPreferences() {
		try {

			/* Parâmetros */
			final ParametrosPreference parametrosPreference = new ParametrosPreference( //
					LabelVARS.menu_parametros //
			);
			// Unlike the other group nodes, this node uses its label text as the id; its children
			// use fixed ids.
			final IPreferenceNode parametros = new PreferenceNode(LabelVARS.menu_parametros, parametrosPreference);
			// The Empresa page gets the validation manager from the Parametros page, so it must be
			// built after parametrosPreference.
			parametros.add(new PreferenceNode("empresa", new EmpresaPreference( //
					LabelVARS.menu_parametros_empresa, //
					parametrosPreference.getValidationManager() //
			)));
			parametros.add(new PreferenceNode("layouts", new LayoutsPreference( //
					LabelVARS.menu_parametros_layouts //
			)));
			parametros.add(new PreferenceNode("templates", new TemplatesPreference( //
					LabelVARS.menu_parametros_templates //
			)));
			parametros.add(new PreferenceNode("pesquisas", new PesquisasPreference( //
					LabelVARS.menu_parametros_pesquisas //
			)));
			parametros.add(new PreferenceNode("entidades", new EntidadestiposPreference( //
					LabelVARS.menu_parametros_entidades //
			)));
			// Child pages appear in the order they are added here: empresa, layouts, templates,
			// pesquisas, entidades, documentostipos.
			parametros.add(new PreferenceNode("documentostipos", new DocumentostiposPreference( //
					LabelVARS.menu_parametros_documentos //
			)));
			// The utilizadores page is added only for gestor users; for other users Parametros has
			// six children instead of seven.
			if( SyraVio.getUtilizador().isGestor() ) {
				parametros.add(new PreferenceNode("utilizadores", new UtilizadoresPreference( //
						LabelVARS.menu_parametros_utilizadores //
				)));
			}
			// Parametros becomes the first root node, which puts it first in the tree.
			this.addToRoot(parametros);

			/* Tabelas */
			final IPreferenceNode tabelas = new PreferenceNode("",
					new TabelasPreference(LabelVARS.menu_tabelas));
			{
				/* Artigos */
				final IPreferenceNode tabelas_artigos = new PreferenceNode("", //
						new ArtigosPreference( //
								LabelVARS.menu_tabelas_artigos //
						) //
				);
				// Artigos gets ten children, added in this order: armazens, codigosiva,
				// isencoesiva, retencoes, unidadesmedida, grupos, familias, tamanhos, cores,
				// precarios.
				tabelas_artigos.add(new PreferenceNode("armazens", //
						new ArmazensPreference( //
								LabelVARS.menu_tabelas_artigos_armazens //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("codigosiva", //
						new CodigosivaPreference( //
								LabelVARS.menu_tabelas_artigos_codigosiva //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("isencoesiva", //
						new IsencoesivaPreference( //
								LabelVARS.menu_tabelas_artigos_isencoesiva //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("retencoes", //
						new RetencoesPreference( //
								LabelVARS.menu_tabelas_artigos_retencoes //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("unidadesmedida", //
						new UnidadesmedidaPreference( //
								LabelVARS.menu_tabelas_artigos_unidadesmedida //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("grupos",
						new GruposPreference( //
								LabelVARS.menu_tabelas_artigos_grupos //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("familias",
						new FamiliasPreference( //
								LabelVARS.menu_tabelas_artigos_familias //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("tamanhos", //
						new TamanhosPreference( //
								LabelVARS.menu_tabelas_artigos_tamanhos //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("cores", //
						new CoresPreference( //
								LabelVARS.menu_tabelas_artigos_cores //
						) //
				));
				tabelas_artigos.add(new PreferenceNode("precarios", //
						new PrecariosPreference( //
								LabelVARS.menu_tabelas_artigos_precarios //
						) //
				));
				// Attached only after all ten children are in place, so the subgroup is complete
				// when it joins Tabelas.
				tabelas.add(tabelas_artigos);

				/* Entidades */
				final IPreferenceNode tabelas_entidades = new PreferenceNode("", new EntidadesPreference( //
						LabelVARS.menu_tabelas_entidades //
				));
				// Entidades gets eight children, from condicoespagamento to funcionarios, listed
				// in the order of these add calls.
				tabelas_entidades.add(new PreferenceNode("condicoespagamento",
						new CondicoespagamentoPreference( //
								LabelVARS.menu_tabelas_entidades_condicoespagamento //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("metodospagamento", //
						new MetodospagamentoPreference( //
								LabelVARS.menu_tabelas_entidades_metodospagamento //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("condicoesentrega", //
						new CondicoesentregaPreference( //
								LabelVARS.menu_tabelas_entidades_condicoesentrega //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("metodostransporte",
						new MetodostransportePreference( //
								LabelVARS.menu_tabelas_entidades_metodostransporte //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("codigospostais", //
						new CodigospostaisPreference( //
								LabelVARS.menu_tabelas_entidades_codigospostais //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("paises",
						new PaisesPreference( //
								LabelVARS.menu_tabelas_entidades_paises //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("vendedores",
						new VendedoresPreference( //
								LabelVARS.menu_tabelas_entidades_vendedores //
						) //
				));
				tabelas_entidades.add(new PreferenceNode("funcionarios",
						new FuncionariosPreference( //
								LabelVARS.menu_tabelas_entidades_funcionarios //
						) //
				));
				// Entidades is the second subgroup under Tabelas, after Artigos and before Bancos.
				tabelas.add(tabelas_entidades);

				/* Bancos */
				final IPreferenceNode tabelas_bancos = new PreferenceNode("", new BancosPreference( //
						LabelVARS.menu_tabelas_bancos //
				));
				// Bancos gets three children: contasbancarias, tiposmovimento and moedas.
				tabelas_bancos.add(new PreferenceNode("contasbancarias", //
						new ContasbancariasPreference( //
								LabelVARS.menu_tabelas_bancos_contasbancarias //
						) //
				));
				tabelas_bancos.add(new PreferenceNode("tiposmovimento", //
						new TiposmovimentoPreference( //
								LabelVARS.menu_tabelas_bancos_tiposmovimento //
						) //
				));
				tabelas_bancos.add(new PreferenceNode("moedas", //
						new MoedasPreference( //
								LabelVARS.menu_tabelas_bancos_moedas //
						) //
				));
				tabelas.add(tabelas_bancos);
				// Tabelas is added to the root only after all three subgroups are built, making it
				// the second root node.
				this.addToRoot(tabelas);
			}

			/* Mapas */
			if( SyraVio.getUtilizador().isGestor() ) {
				final IPreferenceNode mapas = new PreferenceNode("",
						new MapasPreference(LabelVARS.menu_mapas));
				{
					/* SAFT */
					mapas.add(new PreferenceNode("", //
							new SaftPreference( //
									LabelVARS.menu_mapas_saft, //
									parametrosPreference.getValidationManager() //
							) //
					));
				}
				// Mapas is added last, so when present it is the third root node.
				this.addToRoot(mapas);
			}
		} catch (Exception e) {
			// An exception here leaves a partial tree; later groups are not added and no error
			// reaches the caller.
			ExceptionHandler.error(e);
		}
	}
}
