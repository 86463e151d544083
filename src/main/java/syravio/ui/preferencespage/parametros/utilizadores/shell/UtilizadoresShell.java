/*
 * Builds a modal dialog that creates or edits one user record held by the table container. Text
 * fields and two read-only combos are bound to the bean's properties, and two lists handle
 * permissions per table. The constructor creates the widgets first, then the bindings, then loads
 * the permission data, then registers the validator and listeners, because each later step reads
 * widgets or state set up earlier. Permissions are kept in a PermissionsMap keyed by each table's
 * identifier. Picking a table fills the right-hand list and reselects the stored permissions, and
 * changing that list writes the selection back to the map. Saving serializes the map into the
 * bean, sets a checksum, passes the bean to the container for insertion and closes the dialog.
 */
package syravio.ui.preferencespage.parametros.utilizadores.shell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.core.bindings.BindingDefinition;
import org.dma.utils.eclipse.core.bindings.BindingSupport;
import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.eclipse.swt.custom.CustomComboViewer;
import org.dma.utils.eclipse.swt.custom.CustomShell;
import org.dma.utils.java.Debug;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.permissions.PermissionsMap;
import syravio.core.security.LicenceManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.StringToPassword;
import syravio.ui.ColibriUI;
import syravio.ui.preferencespage.parametros.utilizadores.UtilizadoresContainer;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.vars.database.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.security.PermissionVARS;

/**
 * <p>
 * Janela de Registo de um "Utilizador" da Tabela "Utilizadores".
 */
public class UtilizadoresShell extends CustomShell implements IFieldValidationSupport
{
	private Composite composite_container;
	private Composite composite_botoes;

	private Label label_user;
	private Text text_user;
	private Label label_nome;
	private Text text_nome;
	private Label label_password;
	private Text text_password;
	private Label label_password2;
	private Text text_password2;
	private Label label_estado;
	private Combo combo_estado;
	private ComboViewer comboviewer_estado;
	private Label label_tipo;
	private Combo combo_tipo;
	private ComboViewer comboviewer_tipo;

	private Label label_tabelas;
	private List list_tabelas;

	private Label label_permissoes;
	private List list_permissoes;

	private Button button_gravar;
	private Button button_sair;

	/**
	 * Working copy of the user's permissions: updatePermissionsMap changes it on every click, and
	 * it is written back to the bean only in actionGravar.
	 */
	private PermissionsMap permissionsMap;
	/**
	 * Rows of {table label, table identifier, String[][] of {permission label, permission
	 * identifier}}, as read by loadListTabelas and loadListPermissoes; initializeData picks the
	 * set according to the licence.
	 */
	private Object[][] permissionsArray;

	private final BindingSupport bindingSupport = new BindingSupport();
	private final ValidationManager validationManager = new ValidationManager();
	private TraverseSupport traverseSupport;

	private final UtilizadoresContainer tableContainer;
	/**
	 * The bindings target this instance, and actionGravar passes the same instance back to the
	 * container.
	 */
	private final Utilizadores utilizador;
	/**
	 * Mode string compared by exact match: "Novo" starts from the full licensed permission set,
	 * "Editar" pre-fills the confirmation password, and the validator treats only "Editar" as an
	 * edit.
	 */
	private final String comando;

	public UtilizadoresShell(Shell parent,
			UtilizadoresContainer tableContainer, String comando)
	{
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open; SHELL_TRIM
		// gives it a title bar, close box and resizable border.
		super(parent, SWT.PRIMARY_MODAL | SWT.SHELL_TRIM);

		// Creates resource
		this.tableContainer = tableContainer;
		// The bean is read from the container once; every later step works on this same object.
		utilizador = tableContainer.getUtilizador();
		this.comando = comando;

		// Creates content
		setText(LabelVARS.menu_parametros_utilizadores);
		setImage(ColibriUI.getImage(IconVARS.TOOLBAR_EDITAR));
		createComposite();
		createButtons();

		// Creates operations
		createBindings();
		// Must run after createComposite, because it fills list_tabelas and selects its first
		// item.
		initializeData();
		createValidator();
		addKeysListeners();
		addButtonsListeners();
		addListsListeners();

		// Place content
		setGridLayout();
		// Packing before centering lets setCenteredLocation work from the final preferred size.
		pack();
		setCenteredLocation();
	}

	@Override
	public void dispose()
	{
		// Limpa mensagem
		ColibriUI.getStatusbar().clearMessage();
		// The status bar is cleared first, so no message shown while this dialog was open stays
		// after it closes.
		super.dispose();
	}

	private void initializeData()
	{
		// Inicializa as permissoes e permissionsMap
		if (LicenceManager.isLicencaPRO())
		{
			// A PRO licence gets the full permission table and any other licence the base one;
			// this choice sets which tables and permissions the two lists can show.
			permissionsArray = PermissionVARS.FULL_PERMISSIONS;
		}
		else
		{
			permissionsArray = PermissionVARS.BASE_PERMISSIONS;
		}
		// A new user starts from the string that PermissionsMap.toString builds from the licensed
		// array; any other mode starts from the permission string already stored on the user.
		if (comando.equals("Novo"))
		{
			permissionsMap = new PermissionsMap(
					PermissionsMap.toString(permissionsArray));
		}
		else
		{
			permissionsMap = new PermissionsMap(utilizador.getPermissoes());
		}

		// Transforma as permissoes em Map
		permissionsMap.toMap();

		// Seleciona a primeira tabela e coloca as permissoes respetivas
		loadListTabelas();
		// Assumes the array has at least one table row; with an empty array, getItem(0) throws
		// IllegalArgumentException.
		loadListPermissoes(list_tabelas.getItem(0));
		list_tabelas.select(0);
		// Selection index 0 was just selected, so this reapplies the stored permissions of the
		// first table.
		selectListPermissoes(list_tabelas.getSelection()[0]);

		// Coloca password desencriptada na caixa
		if (comando.equals("Editar"))
		{
			// Only the confirmation box is filled here; text_password is tied to the bean's
			// password through the "password" binding.
			text_password2.setText(utilizador.getPasswordToText());
		}
	}

	private void createComposite()
	{
		// Cria composite_container
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label sits on the left with its input widget on the right.
		SWTFactory.setGridLayout(composite_container, 2);
		{
			// Cria label_user
			{
				label_user = new Label(composite_container, SWT.NONE);
				GridData gd_label_user = new GridData(SWT.RIGHT, SWT.CENTER,
						false, false, 1, 1);
				label_user.setLayoutData(gd_label_user);
				label_user.setText(LabelVARS.utilizadores_user[0]);
			}

			// Cria text_user
			{
				text_user = new Text(composite_container, SWT.BORDER);
				GridData gd_text_user = new GridData(SWT.LEFT, SWT.CENTER,
						true, false, 1, 1);
				gd_text_user.widthHint = 100;
				text_user.setLayoutData(gd_text_user);
			}

			// Cria label_nome
			{
				label_nome = new Label(composite_container, SWT.NONE);
				label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
						false, false, 1, 1));
				label_nome.setText(LabelVARS.utilizadores_nome[0]);
			}

			// Cria text_nome
			{
				text_nome = new Text(composite_container, SWT.BORDER);
				GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER,
						true, false, 1, 1);
				gd_text_nome.widthHint = 300;
				text_nome.setLayoutData(gd_text_nome);
			}

			// Cria label_password
			{
				label_password = new Label(composite_container, SWT.NONE);
				label_password.setLayoutData(new GridData(SWT.RIGHT,
						SWT.CENTER, false, false, 1, 1));
				label_password.setText(LabelVARS.utilizadores_password[0]);
			}

			// Cria text_password
			{
				text_password = new Text(composite_container, SWT.BORDER);
				text_password.setEchoChar('*');
				GridData gd_text_password = new GridData(SWT.LEFT, SWT.CENTER,
						true, false, 1, 1);
				gd_text_password.widthHint = 200;
				text_password.setLayoutData(gd_text_password);
			}

			// Cria label_password2
			{
				label_password2 = new Label(composite_container, SWT.NONE);
				label_password2.setLayoutData(new GridData(SWT.RIGHT,
						SWT.CENTER, false, false, 1, 1));
				label_password2.setText(LabelVARS.utilizadores_password[0]);
			}

			// Cria text_password2
			{
				text_password2 = new Text(composite_container, SWT.BORDER);
				text_password2.setEchoChar('*');
				GridData gd_text_password2 = new GridData(SWT.LEFT,
						SWT.CENTER, true, false, 1, 1);
				gd_text_password2.widthHint = 200;
				text_password2.setLayoutData(gd_text_password2);
			}

			// Cria label_estado
			{
				label_estado = new Label(composite_container, SWT.NONE);
				GridData gd_label_estado = new GridData(SWT.RIGHT, SWT.CENTER,
						false, false, 1, 1);
				label_estado.setLayoutData(gd_label_estado);
				label_estado.setText(LabelVARS.utilizadores_estado[0]);
			}

			// Cria combo_estado
			{
				// READ_ONLY limits the choice to the ComboVARS items, and createBindings converts
				// using that same array, so item positions and stored integers stay aligned.
				combo_estado = new Combo(composite_container, SWT.READ_ONLY);
				combo_estado.setItems(ComboVARS.utilizadores_estado);
				combo_estado.setVisibleItemCount(20);
				comboviewer_estado = new CustomComboViewer(combo_estado);
			}

			// Cria label_tipo
			{
				label_tipo = new Label(composite_container, SWT.NONE);
				GridData gd_label_parametrosalterar = new GridData(SWT.RIGHT,
						SWT.CENTER, false, false, 1, 1);
				label_tipo.setLayoutData(gd_label_parametrosalterar);
				label_tipo.setText(LabelVARS.utilizadores_tipo[0]);
			}

			// Cria combo_tipo
			{
				combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
				combo_tipo.setItems(ComboVARS.utilizadores_tipo);
				combo_tipo.setVisibleItemCount(20);
				comboviewer_tipo = new CustomComboViewer(combo_tipo);
			}
		}

		// Cria composite_lists
		{
			// Added straight to the shell, so the lists appear below the field grid and can grow
			// with the dialog.
			Composite composite_lists = new Composite(this, SWT.NONE);
			composite_lists.setLayoutData(new GridData(SWT.FILL, SWT.FILL,
					true, true, 1, 1));
			SWTFactory.setGridLayout(composite_lists, 2);
			{
				// Cria label_tabelas
				{
					label_tabelas = new Label(composite_lists, SWT.NONE);
					label_tabelas.setLayoutData(new GridData(SWT.LEFT,
							SWT.CENTER, false, false, 1, 1));
					label_tabelas.setText(LabelVARS.menu_tabelas);
				}

				// Cria label_permissoes
				{
					label_permissoes = new Label(composite_lists, SWT.NONE);
					label_permissoes.setLayoutData(new GridData(SWT.LEFT,
							SWT.CENTER, false, false, 1, 1));
					label_permissoes.setText(LabelVARS.utilizadores_permissoes[0]);
				}

				// Cria list_tabelas
				{
					// Single selection, so getSelection()[0] is always the one chosen table
					// whenever anything is selected.
					list_tabelas = new List(composite_lists, SWT.BORDER
							| SWT.V_SCROLL);
					GridData gd_list_tabelas = new GridData(SWT.FILL,
							SWT.FILL, true, true, 1, 1);
					gd_list_tabelas.heightHint = 171;
					gd_list_tabelas.widthHint = 200;
					list_tabelas.setLayoutData(gd_list_tabelas);
				}

				// Cria list_permissoes
				{
					// MULTI lets several permissions of the current table be granted at once.
					list_permissoes = new List(composite_lists, SWT.BORDER
							| SWT.V_SCROLL | SWT.MULTI);
					GridData gd_list_permissoes = new GridData(SWT.FILL,
							SWT.FILL, true, true, 1, 1);
					gd_list_permissoes.heightHint = 171;
					gd_list_permissoes.widthHint = 200;
					list_permissoes.setLayoutData(gd_list_permissoes);
				}
			}
		}
	}

	private void createButtons()
	{
		// Cria composite_botoes
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER,
				false, false, 1, 1));
		{
			SWTFactory.setGridLayout(composite_botoes, 2);

			// Cria button_gravar
			{
				button_gravar = new Button(composite_botoes, SWT.NONE);
				// Fixed 80x30 hint so both buttons keep the same size.
				button_gravar.setLayoutData(new GridData(80, 30));
				button_gravar.setText(LabelVARS.botao_gravar[1]);
			}

			// Cria button_sair
			{
				button_sair = new Button(composite_botoes, SWT.NONE);
				button_sair.setLayoutData(new GridData(80, 30));
				button_sair.setText(LabelVARS.botao_sair);
			}
		}
	}

	private void createBindings()
	{
		bindingSupport.register("user", new BindingDefinition(SWTObservables
				.observeText(text_user, SWT.Modify), BeansObservables
				.observeValue(utilizador, "user")));
		bindingSupport.register("nome", new BindingDefinition(SWTObservables
				.observeText(text_nome, SWT.Modify), BeansObservables
				.observeValue(utilizador, "nome")));
		// Only one UpdateValueStrategy is given here, carrying StringToPassword, whereas estado
		// and tipo each pass one converter per direction.
		bindingSupport.register("password", new BindingDefinition(
				SWTObservables.observeText(text_password, SWT.Modify),
				BeansObservables.observeValue(utilizador, "password"),
				new UpdateValueStrategy().setConverter(new StringToPassword())));
		// Both converters receive the same ComboVARS array that fills the combo, so the selected
		// text and the integer stored on the bean are matched through that array.
		bindingSupport.register("estado", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboviewer_estado),
				BeansObservables.observeValue(utilizador, "estado"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(
						ComboVARS.utilizadores_estado)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(
						ComboVARS.utilizadores_estado))));
		bindingSupport.register("tipo", new BindingDefinition(
				ViewersObservables.observeSingleSelection(comboviewer_tipo),
				BeansObservables.observeValue(utilizador, "tipo"),
				new UpdateValueStrategy().setConverter(new ComboToInteger(
						ComboVARS.utilizadores_tipo)),
				new UpdateValueStrategy().setConverter(new IntegerToCombo(
						ComboVARS.utilizadores_tipo))));
	}

	/**
	 * <p>
	 * Cria o validador e regista-o no "ValidationManager".
	 */
	public void createValidator()
	{
		// Cria o validador
		UtilizadoresShellValidator validator = new UtilizadoresShellValidator(
				this);
		// Each call ties a property name to its label and widget; UtilizadoresShellValidator later
		// looks them up by name through getProperty ("user", "password", "password2", "tipo",
		// "estado").
		validator.register("utilizadores", "user", label_user, text_user, 6);
		validator.register("utilizadores", "nome", label_nome, text_nome, 4);
		validator.register("utilizadores", "password", label_password,
				text_password, 4);
		// The extra "password2" key names the confirmation field, which validateInput compares
		// with "password".
		validator.register("utilizadores", "password", "password2",
				label_password2, text_password2, 4);
		validator.register("utilizadores", "estado", label_estado, combo_estado,
				0);
		validator.register("utilizadores", "tipo", label_tipo, combo_tipo, 0);

		// Regista o validador
		validationManager.register(getText(), validator);
	}

	private void addKeysListeners()
	{
		// Only the six input widgets get traverse handling; the lists and buttons are not added.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseListener(text_user);
		traverseSupport.addTraverseListener(text_nome);
		traverseSupport.addTraverseListener(text_password);
		traverseSupport.addTraverseListener(text_password2);
		traverseSupport.addTraverseListener(combo_estado);
		traverseSupport.addTraverseListener(combo_tipo);
	}

	private void addButtonsListeners()
	{
		// Cria o listener
		SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// One listener serves both buttons: anything other than Gravar, meaning Sair,
				// closes the dialog without saving.
				if (e.getSource() == button_gravar)
				{
					actionGravar();
				}
				else
				{
					dispose();
				}
			}
		};

		// Regista o listener
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	private void addListsListeners()
	{
		// Cria o listener
		SelectionListener selectionChangeListener = new SelectionListener()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				// Clicks on the permissions list only update the map; any other source is
				// list_tabelas, which reloads the right-hand list for the newly chosen table.
				if (event.getSource() == list_permissoes)
				{
					// Actualiza o permissionsMap
					updatePermissionsMap();
				}
				else
				{
					// Lista e selecciona as permissoes
					loadListPermissoes(list_tabelas.getSelection()[0]);
					// loadListPermissoes empties the list and selectListPermissoes deselects
					// everything first, so selections from the previous table never carry over.
					selectListPermissoes(list_tabelas.getSelection()[0]);
				}
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent event)
			{
			}
		};

		// Regista o listener
		list_tabelas.addSelectionListener(selectionChangeListener);
		list_permissoes.addSelectionListener(selectionChangeListener);
	}

	/**
	 * <p>
	 * Acção do botão Gravar.
	 */
	public void actionGravar()
	{
		try
		{
			// UtilizadoresShellValidator.validateToolbar disables Gravar while the
			// ValidationManager reports an error, so calling this while a field is invalid does
			// nothing.
			if (button_gravar.isEnabled())
			{
				// The map is serialized only here, so permission changes exist only in
				// permissionsMap until the record is saved.
				utilizador.setPermissoes(permissionsMap.toString());
				// Set after setPermissoes, so the hashCode is taken from the bean with its final
				// permission string.
				utilizador.setChecksum(utilizador.hashCode());
				tableContainer.setUtilizador(utilizador);
				tableContainer.insertObject();
				// Reached only if insertion succeeds; an exception leaves the dialog open and goes
				// to ExceptionHandler.
				dispose();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * Carrega as tabelas na lista 'list_tabelas'.
	 */
	private void loadListTabelas()
	{
		try
		{
			list_tabelas.removeAll();
			for (int i = 0; i < permissionsArray.length; i++)
			{
				// The 1-based prefix makes each item text unique even when two tables share a
				// label. For example, row index 2 labelled X becomes "3-X", and that text is the
				// key under which the table identifier is stored with setData.
				String prefix = (i + 1) + "-";
				list_tabelas.add(prefix + (String) permissionsArray[i][0]);
				list_tabelas.setData(
						prefix + (String) permissionsArray[i][0],
						permissionsArray[i][1]);
			}
			list_tabelas.update();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * Carrega a lista de permissões a partir de uma tabela.
	 * 
	 * @param id
	 * 		Item da lista de tabelas.
	 */
	private void loadListPermissoes(String id)
	{
		try
		{
			list_permissoes.removeAll();
			for (int i = 0; i < permissionsArray.length; i++)
			{
				// Finds the row whose identifier matches the data stored for the chosen item. Each
				// permission label becomes the item text and also the key to its permission
				// identifier.
				if (((String) permissionsArray[i][1])
						.equals(list_tabelas.getData(id)))
				{
					String[][] permissoes_tabela = (String[][]) permissionsArray[i][2];
					for (int j = 0; j < permissoes_tabela.length; j++)
					{
						list_permissoes.add(permissoes_tabela[j][0]);
						list_permissoes.setData(permissoes_tabela[j][0],
								permissoes_tabela[j][1]);
					}
				}
			}
			list_permissoes.update();
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * Selecciona a lista de permissões a partir de uma tabela.
	 * 
	 * @param id
	 * 		Item da lista de tabelas.
	 */
	private void selectListPermissoes(String id)
	{
		try
		{
			list_permissoes.deselectAll();
			String tabela = (String) list_tabelas.getData(id);
			// A table with no entry in the map leaves every permission deselected.
			if (permissionsMap.getPermissionsMap().containsKey(tabela))
			{
				Collection<String> permissoesList = (Collection<String>) permissionsMap.getPermissionsMap().get(tabela);
				Iterator<String> iterator = permissoesList.iterator();
				while (iterator.hasNext())
				{
					String permissao = iterator.next();
					// Each stored identifier is matched by a linear search over the item data, and
					// the first match is selected; identifiers not in the current list are
					// ignored.
					for (int i = 0; i < list_permissoes.getItemCount(); i++)
					{
						if (list_permissoes.getData(list_permissoes.getItem(i))
								.equals(permissao))
						{
							list_permissoes.select(i);
							break;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * <p>
	 * Atualiza o Map com as novas permissoes na lista.
	 */
	private void updatePermissionsMap()
	{
		try
		{
			// Lê o identificador da tabela seleccionada
			String tabela = (String) list_tabelas.getData(list_tabelas.getSelection()[0]);

			// Existem permissões seleccionadas
			if (list_permissoes.getSelectionCount() != 0)
			{
				// Cria lista de permissões
				ArrayList<String> permissoesList = new ArrayList<String>();
				for (int i = 0; i < list_permissoes.getSelectionCount(); i++)
				{
					permissoesList.add((String) list_permissoes.getData(list_permissoes.getSelection()[i]));
				}

				// Actualiza permissionsMap
				permissionsMap.getPermissionsMap().put(tabela, permissoesList);
			}
			// Sem permissões seleccionadas
			else if (permissionsMap.getPermissionsMap().containsKey(tabela))
			{
				// Retira do permissionsMap
				permissionsMap.getPermissionsMap().remove(tabela);
			}
			// Logs the tables that currently have permissions after each change.
			Debug.info(permissionsMap.getPermissionsMap().keySet());
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	public ValidationManager getValidationManager()
	{
		// Read by UtilizadoresShellValidator.validateToolbar to decide, through hasError, whether
		// Gravar is enabled.
		return validationManager;
	}

	/**
	 * @return the comando
	 */
	public String getComando()
	{
		// Used by UtilizadoresShellValidator.isEdited, which treats only "Editar" as an edit.
		return comando;
	}

	/**
	 * @return the list_tabelas
	 */
	public List getList_tabelas()
	{
		// The validator disables both permission lists while the tipo combo's selected index is 0
		// and enables them otherwise.
		return list_tabelas;
	}

	/**
	 * @return the list_permissoes
	 */
	public List getList_permissoes()
	{
		return list_permissoes;
	}

	/**
	 * @return the button_gravar
	 */
	public Button getButton_gravar()
	{
		// The validator toggles this button, and actionGravar checks its enabled state before
		// saving.
		return button_gravar;
	}

	/**
	 * @return the button_sair
	 */
	public Button getButton_sair()
	{
		return button_sair;
	}
}
