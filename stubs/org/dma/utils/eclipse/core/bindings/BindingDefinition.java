/* Stand-in for the maker's utility library (not served by any registry), written from this program's callers: called members only. */
package org.dma.utils.eclipse.core.bindings;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;

/**
 * A target/model pair with its update strategies (null = default); the binding is made when
 * registered in a BindingSupport.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BindingDefinition {

	private final IObservableValue target;
	private final IObservableValue model;
	private final UpdateValueStrategy targetToModel;
	private final UpdateValueStrategy modelToTarget;

	private Binding binding;

	public BindingDefinition(IObservableValue target, IObservableValue model) {
		this(target, model, null, null);
	}

	public BindingDefinition(IObservableValue target, IObservableValue model, UpdateValueStrategy targetToModel) {
		this(target, model, targetToModel, null);
	}

	public BindingDefinition(IObservableValue target, IObservableValue model, UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		this.target = target;
		this.model = model;
		this.targetToModel = targetToModel;
		this.modelToTarget = modelToTarget;
	}

	void bind(DataBindingContext context) {
		binding = context.bindValue(target, model, targetToModel, modelToTarget);
	}

	/** Releases the binding and its observables; a second call does nothing. */
	public void dispose() {
		if (binding == null) return;
		binding.dispose();
		binding = null;
		target.dispose();
		model.dispose();
	}

}
