/*
 * Builds the image tab of the article registration view, with an import button and a remove button
 * above a label that shows the picture stored as bytes on the article. Each button first changes
 * the article's image bytes and then calls loadImage, which rebuilds the label's image from those
 * bytes. The label holds at most one SWT Image at a time. loadImage disposes the previous image
 * after swapping it out, and a dispose listener frees the last one when the label goes away.
 */
package syravio.ui.views.artigos.registo.tabs.imagem;

import java.io.File;

import org.dma.utils.eclipse.swt.DialogHandler;
import org.dma.utils.eclipse.swt.ImageUtils;
import org.dma.utils.eclipse.swt.custom.CustomTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.support.SWTFactory;
import syravio.vars.gui.LabelVARS;

public class ArtigosRegistoTab6 extends CustomTabItem {

	// Layout
	private Composite composite_imagem;
	private final TabFolder tabFolder;
	// Import
	private Button button_importar;
	private Button button_remover;
	// Imagem
	private Label label_imagem;
	// General
	private final ArtigosRegistoView view;

	/* ------------------ *
	 * INITIALIZE METHODS *
	 * ------------------ */

	public ArtigosRegistoTab6(ArtigosRegistoView view, TabFolder tabFolder)
	{
		super(tabFolder);
		
		this.view=view;
		this.tabFolder=tabFolder;
		
		this.setText(LabelVARS.artigos_tab6);
		
		createComposite();
		
		initializeData();
		
		createValidator();
		registerValidator();
	}

	/**
	 * A new article (command "Novo") has no stored picture yet, so the label starts empty and
	 * nothing is decoded.
	 */
	private void initializeData()
	{
		if (!"Novo".equals(view.getParameters().getComando()))
		{
			loadImage();
		}
	}

	/**
	 *  Load image found in the object.
	 */
	public void loadImage()
	{
		try
		{
			// The old image is kept so it can be disposed after the label no longer points at it;
			// disposing it first would leave the label showing a freed image.
			Image anterior = label_imagem.getImage();
			if (view.getParameters().getArtigo().getImagem() != null)
			{
				Image imagem = ImageUtils.createImage(view.getParameters().getArtigo().getImagem());
				label_imagem.setImage(imagem);
				label_imagem.pack();
				composite_imagem.pack();
			}
			else
			{
				label_imagem.setImage(null);
			}
			// This runs after either branch, so both replacing and clearing release the previous
			// native image. If createImage throws, the label keeps its old image and the
			// invalid-operation dialog is shown.
			if (anterior != null) anterior.dispose();
		}
		catch (Exception e)
		{
			DialogHandler.error(LabelVARS.msgwin_info_operacaoinvalida);
		}
	}

	private void importImage()
	{
		try
		{
			// The filter limits the chooser to common image extensions; a null file leaves the
			// article's bytes unchanged.
			FileImport fileimport = new FileImport("*.jpg;*.jpeg;*.gif;*.ico;*.png;*.bmp");
			File file = fileimport.openFile(WorkbenchHelper.getShell());

			if (file != null)
			{
				// The whole file is stored as raw bytes; decoding happens only later, in
				// loadImage.
				view.getParameters().getArtigo().setImagem(FileUtils.readBytesStream(file));
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	private void createComposite()
	{
		try
		{
			/*
			 * Layout
			 */
			// Composite
			composite_imagem = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_imagem, 2);
			this.setControl(composite_imagem);
			/*
			 * Import
			 */
			{
				// Importar
				button_importar = new Button(composite_imagem, SWT.NONE);
				button_importar.setLayoutData(new GridData());
				button_importar.setText(LabelVARS.botao_importar);
				button_importar.addSelectionListener(new SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent e)
					{
						// The import must run before loadImage so that the label shows the bytes
						// just read; without a new file, loadImage simply redraws the current
						// picture.
						importImage();
						loadImage();
					}
				});
				// Remover
				button_remover = new Button(composite_imagem, SWT.NONE);
				button_remover.setLayoutData(new GridData());
				button_remover.setText(LabelVARS.botao_remover);
				button_remover.addSelectionListener(new SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent e)
					{
						// Clearing the bytes sends loadImage down its else branch, which empties
						// the label and disposes the old image.
						view.getParameters().getArtigo().setImagem(null);
						loadImage();
					}
				});
			}
			/*
			 * Imagem
			 */
			// Imagem
			label_imagem = new Label(composite_imagem, SWT.NONE);
			label_imagem.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, true, 2, 1));
			// loadImage only disposes images it replaces, so this listener frees whatever image is
			// still shown when the label is disposed.
			label_imagem.addListener(SWT.Dispose, new Listener()
			{
				public void handleEvent(Event e)
				{
					if (label_imagem.getImage() != null) label_imagem.getImage().dispose();
				}
			});
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e); // Exception
		}
	}

	/**
	 * All three validator hooks are empty, so this tab adds nothing to the view's validation
	 * manager.
	 */
	public void createValidator()
	{}

	public void registerValidator()
	{}

	public void unregisterValidator()
	{}
}
