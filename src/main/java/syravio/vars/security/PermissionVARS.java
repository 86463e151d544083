/*
 * Declares two static permission catalogues that pair screens with the operations allowed on them.
 * The rows are built once, when the class is initialised, and read from the display strings held
 * by LabelVARS. Each row combines a display label, a lowercase screen key and a list of label/key
 * pairs for its operations. Both tables list the same 44 screen keys in the same order. Each
 * operation list in the reduced table holds only pairs that also appear in the matching row of the
 * full table, so a row index or a screen key picks out the same screen in both.
 */
package syravio.vars.security;

import syravio.vars.gui.LabelVARS;

/**
 * Holds no methods or instance state, only the two public static tables, so callers read the
 * arrays directly. Because the rows are typed Object, a reader must cast element [2] to String[][]
 * before walking the operations, and element [0] to whatever type LabelVARS gives that field.
 * Operation labels come either from element [0] of a LabelVARS array, as with
 * operacao_novoregisto[0], or from a plain LabelVARS field, as with operacao_editarfiltro.
 * Operation keys repeat across screens ("Novo", "Editar"), so a permission is identified by the
 * screen key and the operation key together. For example, "pesquisas" plus "Filtro".
 */
public class PermissionVARS {
	/**
	 * Cada permissao consta de um array de 3 elementos, do seguinte modo:
	 * 
	 * NAME - Nome da entrada. KEY - Chave da entrada. OPERATIONS - Lista de operacoes,
	 * cada uma das quais constituida por um array de dois elementos:
	 * 
	 * [0]: NAME - Nome da operacao. [1]: KEY - Chave da operacao.
	 */
	public static final Object FULL_PERMISSIONS[][] = new Object[][] {
			/**
			 * Empresa
			 */
			{ LabelVARS.empresa, "empresa", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Parametros
			 */
			{ LabelVARS.parametros, "parametros", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Layouts
			 */
			{ LabelVARS.layouts, "layouts", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Pesquisas
			 */
			{ LabelVARS.pesquisas, "pesquisas", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" }, { LabelVARS.operacao_editarfiltro, "Filtro" } } },
			/**
			 * Templates
			 */
			{ LabelVARS.templates, "templates", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" }, { LabelVARS.operacao_editarfiltro, "Filtro" },
					{ LabelVARS.operacao_editartemplate, "Template" }, { LabelVARS.operacao_importartemplate, "Importar" },
					{ LabelVARS.operacao_exportartemplates, "Exportar" } } },
			/**
			 * Tipos entidade
			 */
			{ LabelVARS.entidadestipos, "entidadestipos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Tipos documento
			 */
			{ LabelVARS.documentostipos, "documentostipos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Series documento
			 */
			{ LabelVARS.documentosseries, "documentosseries", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Utilizadores
			 */
			{ LabelVARS.utilizadores, "utilizadores", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Armazens
			 */
			{ LabelVARS.armazens, "armazens", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Codigos IVA
			 */
			{ LabelVARS.codigosiva, "codigosiva", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Isencoes IVA
			 */
			{ LabelVARS.isencoesiva, "isencoesiva", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Retencoes
			 */
			{ LabelVARS.retencoes, "retencoes", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Unidades medida
			 */
			{ LabelVARS.unidadesmedida, "unidadesmedida", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Grupos
			 */
			{ LabelVARS.grupos, "grupos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Familias
			 */
			{ LabelVARS.familias, "familias", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Tamanhos
			 */
			{ LabelVARS.tamanhos, "tamanhos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Cores
			 */
			{ LabelVARS.cores, "cores", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Precarios
			 */
			{ LabelVARS.precarios, "precarios", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Condicoes pagamento
			 */
			{ LabelVARS.condicoespagamento, "condicoespagamento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Metodos pagamento
			 */
			{ LabelVARS.metodospagamento, "metodospagamento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Condicoes entrega
			 */
			{ LabelVARS.condicoesentrega, "condicoesentrega", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Metodos transporte
			 */
			{ LabelVARS.metodostransporte, "metodostransporte", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Codigos postais
			 */
			{ LabelVARS.codigospostais, "codigospostais", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Paises
			 */
			{ LabelVARS.paises, "paises", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Vendedores
			 */
			{ LabelVARS.vendedores, "vendedores", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Funcionarios
			 */
			{ LabelVARS.funcionarios, "funcionarios", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Contas bancarias
			 */
			{ LabelVARS.contasbancarias, "contasbancarias", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Tipos movimento
			 */
			{ LabelVARS.tiposmovimento, "tiposmovimento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Moedas
			 */
			{ LabelVARS.moedas, "moedas", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
					{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" } } },
			/**
			 * Moedas cambios
			 */
			{ LabelVARS.moedascambios, "moedascambios", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Artigos
			 */
			{
					LabelVARS.artigos,
					"artigos",
					new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" }, { LabelVARS.operacao_editarregisto[0], "Editar" },
							{ LabelVARS.operacao_gravarregisto[0], "Gravar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
							{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" }, { LabelVARS.operacao_copiarregisto[0], "Copiar" },
							{ LabelVARS.operacao_colarregisto[0], "Colar" } } },
			/**
			 * Artigos unidades
			 */
			{ LabelVARS.artigosunidades, "artigosunidades", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Artigos precos
			 */
			{ LabelVARS.artigosprecos, "artigosprecos", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Artigos composicao
			 */
			{ LabelVARS.artigoscomposicao, "artigoscomposicao", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" },
					{ LabelVARS.operacao_actualizarregisto[0], "Actualizar" } } },
			/**
			 * Artigos existencias
			 */
			{ LabelVARS.artigosexistencias, "artigosexistencias", new String[][] { { LabelVARS.operacao_actualizarregisto[0], "Actualizar" } } },
			/**
			 * Artigos movimentos
			 */
			{ LabelVARS.artigosmovimentos, "artigosmovimentos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" },
					{ LabelVARS.operacao_copiarregisto[0], "Copiar" } } },
			/**
			 * Artigos documentos
			 */
			{ LabelVARS.artigosdocumentos, "artigosdocumentos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_gravarregisto[0], "Gravar" },
					{ LabelVARS.operacao_removerregisto[0], "Remover" }, { LabelVARS.operacao_duplicarregisto[0], "Duplicar" },
					{ LabelVARS.operacao_copiarregisto[0], "Copiar" }, { LabelVARS.operacao_colarregisto[0], "Colar" },
					{ LabelVARS.operacao_imprimirrelatorio[0], "Imprimir" }, { LabelVARS.operacao_preverrelatorio[0], "Prever" } } },
			/**
			 * Artigos documentos linhas
			 */
			{ LabelVARS.artigosdocumentoslinhas, "artigosdocumentoslinhas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Entidades
			 */
			{
					LabelVARS.entidades,
					"entidades",
					new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" }, { LabelVARS.operacao_editarregisto[0], "Editar" },
							{ LabelVARS.operacao_gravarregisto[0], "Gravar" }, { LabelVARS.operacao_removerregisto[0], "Remover" },
							{ LabelVARS.operacao_duplicarregisto[0], "Duplicar" }, { LabelVARS.operacao_copiarregisto[0], "Copiar" },
							{ LabelVARS.operacao_colarregisto[0], "Colar" } } },
			/**
			 * Entidades movimentos
			 */
			{ LabelVARS.entidadesmovimentos, "entidadesmovimentos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" },
					{ LabelVARS.operacao_copiarregisto[0], "Copiar" } } },
			/**
			 * Entidades documentos
			 */
			{ LabelVARS.entidadesdocumentos, "entidadesdocumentos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_gravarregisto[0], "Gravar" },
					{ LabelVARS.operacao_removerregisto[0], "Remover" }, { LabelVARS.operacao_duplicarregisto[0], "Duplicar" },
					{ LabelVARS.operacao_alterarregisto, "Alterar" }, { LabelVARS.operacao_copiarregisto[0], "Copiar" },
					{ LabelVARS.operacao_colarregisto[0], "Colar" }, { LabelVARS.operacao_imprimirrelatorio[0], "Imprimir" },
					{ LabelVARS.operacao_preverrelatorio[0], "Prever" }, { LabelVARS.operacao_enviarrelatorio, "Email" } } },
			/**
			 * Entidades documentos linhas
			 */
			{ LabelVARS.entidadesdocumentoslinhas, "entidadesdocumentoslinhas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Entidades documentos entregas
			 */
			{ LabelVARS.entidadesdocumentosentregas, "entidadesdocumentosentregas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } }
	};
	/**
	 * Uses the same row layout and screen order as FULL_PERMISSIONS but grants fewer operations,
	 * usually dropping Duplicar, Copiar, Colar and Email. For example, "templates" keeps 3 of its
	 * 8 full operations: Editar, Importar and Exportar. Several screens, such as "pesquisas",
	 * "moedascambios" and four "artigos…" sub-screens, get an empty String[][], which is a valid
	 * entry with zero operations rather than null, so loops over element [2] simply do nothing.
	 * Adding a screen to one table without the other breaks the shared row order that index-based
	 * pairing depends on. Declaring the field final fixes only the reference, not the rows or the
	 * strings inside them.
	 */
	public static final Object BASE_PERMISSIONS[][] = new Object[][] {
			/**
			 * Empresa
			 */
			{ LabelVARS.empresa, "empresa", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Parametros
			 */
			{ LabelVARS.parametros, "parametros", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Layouts
			 */
			{ LabelVARS.layouts, "layouts", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Pesquisas
			 */
			{ LabelVARS.pesquisas, "pesquisas", new String[][] {} },
			/**
			 * Templates
			 */
			{ LabelVARS.templates, "templates", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" },
					{ LabelVARS.operacao_importartemplate, "Importar" }, { LabelVARS.operacao_exportartemplates, "Exportar" } } },
			/**
			 * Tipos entidade
			 */
			{ LabelVARS.entidadestipos, "entidadestipos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Tipos documento
			 */
			{ LabelVARS.documentostipos, "documentostipos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Series documento
			 */
			{ LabelVARS.documentosseries, "documentosseries", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Utilizadores
			 */
			{ LabelVARS.utilizadores, "utilizadores", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Armazens
			 */
			{ LabelVARS.armazens, "armazens", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Codigos IVA
			 */
			{ LabelVARS.codigosiva, "codigosiva", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Isencoes IVA
			 */
			{ LabelVARS.isencoesiva, "isencoesiva", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Retencoes
			 */
			{ LabelVARS.retencoes, "retencoes", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Unidades medida
			 */
			{ LabelVARS.unidadesmedida, "unidadesmedida", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Grupos
			 */
			{ LabelVARS.grupos, "grupos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Familias
			 */
			{ LabelVARS.familias, "familias", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Tamanhos
			 */
			{ LabelVARS.tamanhos, "tamanhos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Cores
			 */
			{ LabelVARS.cores, "cores", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Precarios
			 */
			{ LabelVARS.precarios, "precarios", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Condicoes pagamento
			 */
			{ LabelVARS.condicoespagamento, "condicoespagamento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Metodos pagamento
			 */
			{ LabelVARS.metodospagamento, "metodospagamento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Condicoes entrega
			 */
			{ LabelVARS.condicoesentrega, "condicoesentrega", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Metodos transporte
			 */
			{ LabelVARS.metodostransporte, "metodostransporte", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Codigos postais
			 */
			{ LabelVARS.codigospostais, "codigospostais", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Paises
			 */
			{ LabelVARS.paises, "paises", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Vendedores
			 */
			{ LabelVARS.vendedores, "vendedores", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Funcionarios
			 */
			{ LabelVARS.funcionarios, "funcionarios", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Contas bancarias
			 */
			{ LabelVARS.contasbancarias, "contasbancarias", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Tipos movimento
			 */
			{ LabelVARS.tiposmovimento, "tiposmovimento", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Moedas
			 */
			{ LabelVARS.moedas, "moedas", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Moedas cambios
			 */
			{ LabelVARS.moedascambios, "moedascambios", new String[][] {} },
			/**
			 * Artigos
			 */
			{
					LabelVARS.artigos,
					"artigos",
					new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" }, { LabelVARS.operacao_editarregisto[0], "Editar" },
							{ LabelVARS.operacao_gravarregisto[0], "Gravar" }, { LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Artigos unidades
			 */
			{ LabelVARS.artigosunidades, "artigosunidades", new String[][] {} },
			/**
			 * Artigos precos
			 */
			{ LabelVARS.artigosprecos, "artigosprecos", new String[][] {} },
			/**
			 * Artigos composicao
			 */
			{ LabelVARS.artigoscomposicao, "artigoscomposicao", new String[][] {} },
			/**
			 * Artigos existencias
			 */
			{ LabelVARS.artigosexistencias, "artigosexistencias", new String[][] {} },
			/**
			 * Artigos movimentos
			 */
			{ LabelVARS.artigosmovimentos, "artigosmovimentos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Artigos documentos
			 */
			{ LabelVARS.artigosdocumentos, "artigosdocumentos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_gravarregisto[0], "Gravar" },
					{ LabelVARS.operacao_removerregisto[0], "Remover" }, { LabelVARS.operacao_imprimirrelatorio[0], "Imprimir" },
					{ LabelVARS.operacao_preverrelatorio[0], "Prever" } } },
			/**
			 * Artigos documentos linhas
			 */
			{ LabelVARS.artigosdocumentoslinhas, "artigosdocumentoslinhas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Entidades
			 */
			{ LabelVARS.entidades, "entidades", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_gravarregisto[0], "Gravar" },
					{ LabelVARS.operacao_removerregisto[0], "Remover" } } },
			/**
			 * Entidades movimentos
			 */
			{ LabelVARS.entidadesmovimentos, "entidadesmovimentos", new String[][] { { LabelVARS.operacao_editarregisto[0], "Editar" } } },
			/**
			 * Entidades documentos
			 */
			{ LabelVARS.entidadesdocumentos, "entidadesdocumentos", new String[][] { { LabelVARS.operacao_novoregisto[0], "Novo" },
					{ LabelVARS.operacao_editarregisto[0], "Editar" }, { LabelVARS.operacao_gravarregisto[0], "Gravar" },
					{ LabelVARS.operacao_removerregisto[0], "Remover" }, { LabelVARS.operacao_alterarregisto, "Alterar" },
					{ LabelVARS.operacao_imprimirrelatorio[0], "Imprimir" }, { LabelVARS.operacao_preverrelatorio[0], "Prever" } } },
			/**
			 * Entidades documentos linhas
			 */
			{ LabelVARS.entidadesdocumentoslinhas, "entidadesdocumentoslinhas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } },
			/**
			 * Entidades documentos entregas
			 */
			{ LabelVARS.entidadesdocumentosentregas, "entidadesdocumentosentregas", new String[][] { { LabelVARS.operacao_novalinha[0], "Novalinha" },
					{ LabelVARS.operacao_inserirlinha[0], "Inserirlinha" }, { LabelVARS.operacao_removerlinha[0], "Removerlinha" } } }
	};
}
