package syravio.core.BIRT;

import java.io.File;

import org.dma.utils.java.file.FileUtils;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;
import org.eclipse.ui.texteditor.StatusTextEditor;

import syravio.Activator;

/**
 * Stand-in for the BIRT report designer, which is not available: a plain text editor on the
 * design file (UTF-8 XML) of a template. Registered in plugin.xml under ID, with
 * org.eclipse.ui.texteditor.BasicTextEditorActionContributor, so that the workbench save, undo,
 * redo, cut, copy, paste and delete actions of the BIRT perspective act on it.
 */
public class BIRTEditor extends StatusTextEditor
{
	public static final String ID = "syravio.core.BIRT.BIRTEditor";

	public BIRTEditor()
	{
		setDocumentProvider(new DesignDocumentProvider());
		// the text editor reads its settings from a preference store: the program's own
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
	}

	/**
	 * A design file; two inputs on the same file are equal, so a file opens in one editor.
	 */
	public static class DesignEditorInput implements IPathEditorInput
	{
		private final File file;

		public DesignEditorInput(String filename)
		{
			this.file = new File(filename);
		}

		public File getFile()
		{
			return file;
		}

		@Override
		public IPath getPath()
		{
			return new Path(file.getAbsolutePath());
		}

		@Override
		public boolean exists()
		{
			return file.exists();
		}

		@Override
		public ImageDescriptor getImageDescriptor()
		{
			return null;
		}

		@Override
		public String getName()
		{
			return file.getName();
		}

		@Override
		public IPersistableElement getPersistable()
		{
			return null;
		}

		@Override
		public String getToolTipText()
		{
			return file.getAbsolutePath();
		}

		@Override
		public <T> T getAdapter(Class<T> adapter)
		{
			return null;
		}

		@Override
		public boolean equals(Object object)
		{
			return object instanceof DesignEditorInput && ((DesignEditorInput) object).file.equals(file);
		}

		@Override
		public int hashCode()
		{
			return file.hashCode();
		}
	}

	/**
	 * Reads and writes the design file of a DesignEditorInput.
	 */
	private static class DesignDocumentProvider extends AbstractDocumentProvider
	{
		@Override
		protected IDocument createDocument(Object element) throws CoreException
		{
			final String text = FileUtils.readTextStreamUTF8(((DesignEditorInput) element).getFile().getAbsolutePath());
			if (text == null) throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, ((DesignEditorInput) element).getToolTipText()));
			return new Document(text);
		}

		@Override
		protected IAnnotationModel createAnnotationModel(Object element) throws CoreException
		{
			return null;
		}

		@Override
		protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException
		{
			try
			{
				FileUtils.writeBytesStream(document.get().getBytes("UTF-8"), ((DesignEditorInput) element).getFile().getAbsolutePath());
			}
			catch (Exception e)
			{
				throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
			}
		}

		@Override
		protected IRunnableContext getOperationRunner(IProgressMonitor monitor)
		{
			return null;
		}

		@Override
		public boolean isReadOnly(Object element)
		{
			return false;
		}

		@Override
		public boolean isModifiable(Object element)
		{
			return true;
		}
	}
}
