/*
 * Turns a FilterMap into an SWT form inside one scrollable area and reads it back. For each table
 * field that DatabaseMap knows, it adds a row with a label, then one or more slots of
 * math-operator combo and operand control, with a logical-operator combo between slots. The
 * widgets of each field go into filterMapSWT, which getFilterMap turns back into a FilterMap. The
 * constructor only creates the ScrolledComposite. buildComposite first disposes any earlier
 * content, then builds the widgets and registers validators, traversal and scroll listeners.
 * dispose undoes those steps in reverse.
 */
package syravio.ui.views.filters.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.swt.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.Debug;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.swt.FilterMapSWT;
import syravio.core.mappers.filters.swt.FilterOperandMapSWT;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.workbench.support.SWTFactory;
import syravio.ui.workbench.support.combos.ComboManager;
import syravio.ui.workbench.support.combos.GlobalCombo;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.IFieldValidationSupport;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;

public class FilterGUI implements IFieldValidationSupport{
    private final String tableName;
    private final Composite parent;  
    private final FilterMapSWT filterMapSWT;

    /**
     * Operand controls in build order; used for traversal and scroll listeners, and its first
     * entry gets the focus.
     */
    private final List<Control> controlList = new ArrayList<Control>();
    /**
     * Holds only the foreign-table autocomplete combos, so disposeCombos can release their
     * ComboManager registrations.
     */
    private final List<ComboViewer> combosList = new ArrayList<ComboViewer>();
    
    private final ValidationManager validationManager = new ValidationManager();
    private final FilterGUIValidator validator = new FilterGUIValidator(this);
    private TraverseSupport traverseSupport;

    private ScrolledComposite sc;    
    /**
     * Recreated on every buildComposite and set as the content of sc, which is created once in the
     * constructor.
     */
    private Composite composite;    
    
	/*
	 * Constructor
	 */
    public FilterGUI(String tableName, Composite parent){
		this.tableName = tableName;
		this.parent = parent;
		this.filterMapSWT = new FilterMapSWT(tableName);
        this.createComposite(parent);
	}
	
	/*
	 * Dispose
	 */
	public void dispose(){
		// composite is null before the first build, so dispose does nothing then. Listener removal
		// and combo release loop over the lists, so they must run before clearComponents empties
		// them.
		if(composite!=null){
			// unregister validators 
			this.unregisters();
			
			// remove text keys listeners
			this.removeKeysListeners();
			
			// delete autocomplete combos
			this.disposeCombos();
			
			// delete componentList items
			this.clearComponents();
			
			composite.dispose();
		}
	}

	/*
	 * Component list and filter map managment
	 */
    private void clearComponents(){
        controlList.clear();
    	combosList.clear();
        // Drops the field rules of the old widgets, so getFilterMap only reflects the current
        // build.
        filterMapSWT.clear();
    }
    
	/*
	 * Build the composite structure
	 */
    private void createComposite(Composite parent){
        try{
        	sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
            sc.setExpandHorizontal(true);
            sc.setExpandVertical(true);
            // One scroll-arrow step moves 20 pixels.
            sc.getVerticalBar().setIncrement(20);
            sc.setSize(parent.getSize());
        }catch(Exception e){
            ExceptionHandler.error(e);
        }
    }
    
	/*
	 * Build Filter GUI from FilterMap info 
	 */
    public void buildComposite(FilterMap filterMap, Pesquisas pesquisas){
    	Debug.info();
        try{
        	// Clears any earlier form before building the new one; on the first call this does
        	// nothing because composite is null.
        	this.dispose();
            composite = new Composite(sc,SWT.NULL);
			// Every row is padded by fillEmptyColumns to MAX_INTERFACE_COLUMNS cells, so each
			// field starts on a new grid row.
			SWTFactory.setGridLayout(composite,FilterMap.MAX_INTERFACE_COLUMNS);

			// The map is processed before its fields and operator lists are read below.
			filterMap.process();
			
            Label label = new Label(composite,SWT.NULL);
            label.setText(pesquisas.getDescricao());
            label.pack();
            
            // The description label fills column 1, so padding starts at column 2.
            this.fillEmptyColumns(2);
            for(Iterator<String> iterator=filterMap.getTableFields().iterator();iterator.hasNext();){
            	String fieldPath = iterator.next();
            	// Fields that DatabaseMap does not know for this table get no widgets and no rule
            	// in filterMapSWT.
            	if(DatabaseMap.hasFieldPath(tableName,fieldPath)){       	            
                    String fieldType = DatabaseMap.getFieldType(tableName,fieldPath);
	            	// Counts the grid cells this field's row uses; the label is the first.
	            	int componentsCount = 0;

	                // create new field label
	            	label = new Label(composite,SWT.NULL);
		            label.setText(DatabaseMap.getFieldPathLabel(tableName,fieldPath));
		            label.pack();
		            componentsCount++;

	                // get initialized values from filterMap for this fieldPath
	                List<String> mathOperators = filterMap.getFieldMap(fieldPath).getMathOperators();
	                List<String> logicalOperators = filterMap.getFieldMap(fieldPath).getLogicalOperators();
	                List<FilterOperandMap> operands = filterMap.getFieldMap(fieldPath).getOperands();

	                List<Combo> mathOperatorsComboSWT = new ArrayList<Combo>();
	                List<Combo> logicalOperatorsComboSWT = new ArrayList<Combo>();
	                List<FilterOperandMapSWT> operandsSWT = new ArrayList<FilterOperandMapSWT>();
		
	                // n logical operators join n+1 conditions. With 2 logical operators there are
	                // 3 slots: math, operand, logical, math, operand, logical, math, operand.
	                // mathOperators must have an entry for each slot.
	                for(int i=0;i<logicalOperators.size()+1;i++){
	                	// create new filter math operator combo
            			Combo comboMO = new Combo(composite,SWT.READ_ONLY);
                        comboMO.setItems(FilterUtils.getMathOperatorsLabels(fieldType));
                        comboMO.setVisibleItemCount(20);
                        comboMO.pack();
	                	// The stored symbol's position among the type's operator symbols selects
	                	// the label at the same position; a symbol not found gives -1, which
	                	// Combo.select ignores.
	                	comboMO.select(ArrayUtils.toList(FilterUtils.getMathOperators(fieldType)).indexOf(mathOperators.get(i)));
            			mathOperatorsComboSWT.add(comboMO);

    		            // create new filter operand text
            			String operand = "";
            			// Slots without a stored operand keep an empty operand and type 0.
            			int operandType = 0;
                		
	            		if(operands.size() >= i+1){
	                    	operand = operands.get(i).getOperand();
	                    	operandType = operands.get(i).getType();
	            		}

	            		String[] comboItems = null;
	            		Control control;
	            		
	                    // Operand control is picked in this order: a fixed item list from
	                    // DatabaseMap, then a foreign-table autocomplete combo, otherwise a text
	                    // field.
	                    if((comboItems = DatabaseMap.getFieldCombo(tableName,fieldPath)) != null){
	                    	Combo combo = new Combo(composite,SWT.READ_ONLY);
	                        // An empty item is put at index 0, so a stored value "2" selects item
	                        // 3, and a slot without an operand selects the empty item.
	                        combo.setItems(ArrayUtils.insert(comboItems,"",0));
	                        combo.setVisibleItemCount(20);
	                        combo.pack();
	                        if(operands.size() >= i+1){
		                        combo.select(Integer.valueOf(operands.get(i).getConverted()) + 1);
	                        }else{
		                        combo.select(0);
	                        }
	                        
	                        control = combo;
	            		
	                	}else if(DatabaseMap.isForeignCombo(tableName,fieldPath)){
	            			Combo combo = new Combo(composite,SWT.BORDER);
	                        combo.setVisibleItemCount(20);
	                        combo.pack();

	                        ComboViewer comboViewer = new ComboViewer(combo);
	            			// Registered with ComboManager under the foreign field's table, with
	            			// an empty entry enabled.
	            			GlobalCombo globalCombo = ComboManager.register(DatabaseMap.getFieldTable(tableName,fieldPath),comboViewer);
		            		globalCombo.getAutocompleteComboViewer(comboViewer).enableEmpty();
	                        if(operands.size() >= i+1){
	            				// Selects the index that ArrayUtils.startsWith returns for the
	            				// stored converted value among the combo items.
	            				int index = ArrayUtils.startsWith(comboViewer.getCombo().getItems(), operands.get(i).getConverted());
	            				combo.select(index);
	            			}
	                        
	                        control = combo;
	                        
	            			// Kept so dispose can release this registration through ComboManager.
	            			combosList.add(comboViewer);
	            		
	            		}else{
	            			String text_content = ""; boolean textEdit = true;
	
	            			Text text = new Text(composite,SWT.NONE | SWT.BORDER);
	                        
	                        control = text;
	                        
		            		if(operands.size() >= i+1){
				            	// Type 0 shows the converted value and stays editable. Type 1 is
				            	// read-only and shows ###INVALID### when its value is empty. Type
				            	// 2 is read-only with its value. Any other type leaves an empty,
				            	// editable field.
				            	switch(operands.get(i).getType()){
				            		case 0 : 
				            			text_content=operands.get(i).getConverted(); 
				            			break;
				            		case 1 : 
				            			text_content=operands.get(i).getConverted();                            			
			            				if(text_content.isEmpty()) text_content = "###INVALID###"; 
			            				textEdit=false; 
			            				break;
				            		case 2 : 
				            			text_content=operands.get(i).getConverted();                            			
			            				textEdit=false; 
			            				break;
				            	}
		            		}

		            		text.setText(text_content);
	                		text.setEditable(textEdit);
		            		// Width hint 100 pixels; -1 leaves the height to SWT.DEFAULT.
		            		text.setLayoutData(new GridData(100,-1));
		            		
		            		// Only editable texts get a validator, keyed by fieldPath plus the
		            		// slot index, so slot 1 uses fieldPath+"1". Field types other than
		            		// String, Integer, Decimal, Date and Time get none.
		            		if(textEdit){
		            			// text validators
	                            if(fieldType.equals("String") || fieldType.equals("Integer") || fieldType.equals("Decimal"))
		            				this.createValidator(this.tableName,fieldPath,label,text,i);
		            			else if(fieldType.equals("Date")) 
		            				this.createDateValidator(this.tableName,fieldPath,label,text,i);
		            			else if(fieldType.equals("Time"))
		            				this.createTimeValidator(this.tableName,fieldPath,label,text,i);
		            		}
	            		}
	                    
	            		// Keeps the raw stored operand and its type next to the widget that shows
	            		// the converted value.
	            		operandsSWT.add(new FilterOperandMapSWT(operand,operandType,control));
	            		controlList.add(control);
	
	                    // create new filter logical operator combo
	                    if(i < logicalOperators.size()){
	    	            	Combo combo_aux = new Combo(composite,SWT.READ_ONLY);
	                        combo_aux.setItems(FilterMap.OPERATORS.LOGICAL.LABELS); 
	                        combo_aux.setVisibleItemCount(20);
	                        combo_aux.pack();
	                        final int index = ArrayUtils.indexOrFirst(FilterMap.OPERATORS.LOGICAL.SYMBOLS,logicalOperators.get(i));
	                        combo_aux.select(index);
	                        componentsCount++;
	
	                        logicalOperatorsComboSWT.add(combo_aux);
	                    }
	
	                    // Adds the math combo and the operand control of this slot. Two slots give
	                    // 1 + 2 + 1 + 2 = 6 cells, so fillEmptyColumns(7) pads the rest of the
	                    // row.
	                    componentsCount+=2;
	                }
	                
	                filterMapSWT.putFieldRule(fieldPath,mathOperatorsComboSWT,logicalOperatorsComboSWT,operandsSWT);
	
	                // fill column
	                this.fillEmptyColumns(componentsCount+1);
	            }
            }           
    		// Registered after all field bindings of this build have been added to validator.
    		validationManager.register(this.tableName,validator);
    		
            // create text keys listeners
            this.createKeyListeners();

            sc.setContent(composite);
	        // The minimum size is the content's preferred size, so scrollbars appear when the form
	        // is larger than the viewport.
	        sc.setMinSize(composite.computeSize(SWT.DEFAULT,SWT.DEFAULT,true));
	        composite.update();   	        

	        // Needs at least one operand control, so at least one field must have been built.
	        this.setComponentFocus();
        }catch(Exception e){
            ExceptionHandler.error(e);
        }
    }

    /*
     * Fill interface columns 
     */
    private void fillEmptyColumns(int startPosition){
    	// Adds blank labels from startPosition to MAX_INTERFACE_COLUMNS inclusive; a startPosition
    	// above the maximum adds none.
    	for(int i=startPosition;i<=FilterMap.MAX_INTERFACE_COLUMNS;i++){
        	new Label(composite,SWT.NULL);
        }
    }
    
	/*
	 * Delete all autocomplete fields 
	 */
    private void disposeCombos(){
    	for(int i=0;i<combosList.size();i++){
    		ComboManager.dispose(combosList.get(i));
    	}
    }
    
	/* ==================================================== 
     * Validator Bindings
     * ==================================================== */	

    /*
     * Register float and number text validators 
     */
    private void createValidator(String tableName, String fieldName, Control label, Control text, int index){
    	String[] format = DatabaseMap.getFieldFormat(tableName,fieldName);
    	// The field's format from DatabaseMap goes to the binding keyed fieldName+index.
    	validator.register(fieldName+index,label,text,format,0);
    }
    
    /*
     * Register new date text validators 
     */
    private void createDateValidator(String tableName, String fieldName, Control label, Control text, int index){
	    // The cast holds because this is only called for Text operand controls.
	    validator.register(new DateValidationBinding(fieldName+index,ParamsVARS.FORMAT_DATE,(Text)text),label,0);
    }
    
    /*
     * Register time text validators 
     */
    private void createTimeValidator(String tableName, String fieldName, Control label, Control text, int index){
    	validator.register(new TimeValidationBinding(fieldName+index,ParamsVARS.FORMAT_TIME,(Text)text),label,0);
    }
    
    /*
     * Unregister all validators
     */
    private void unregisters(){
    	validationManager.unregisterAll();
    }
    
	/* ==================================================== 
     * Keys Listeners
     * ==================================================== */	

    /*
     * Show the specified control on the viewport  
     */
	private final Listener listener = new Listener(){
		public void handleEvent(Event event){
			Control control = (Control)event.widget;
			Rectangle bounds = control.getBounds();
			Rectangle area = sc.getClientArea();
			Point origin = sc.getOrigin();
			if(origin.x > bounds.x) origin.x = Math.max(0, bounds.x);
			if(origin.y > bounds.y) origin.y = Math.max(0, bounds.y);
			if(origin.x+area.width < bounds.x+bounds.width) origin.x = Math.max(0, bounds.x+bounds.width-area.width);
			// Example: viewport height 300, origin y 0, control at y 400 with height 20:
			// 0+300-50=250 < 420, so origin y becomes 400+20-300+50=170. The control then ends at
			// 250, 50 pixels above the bottom edge.
			if(origin.y+area.height-50 < bounds.y+bounds.height) origin.y = Math.max(0, bounds.y+bounds.height-area.height+50);
			sc.setOrigin(origin);
		}
	};
	
	/*
     * Create and register Key Listener 
     */
    private void createKeyListeners(){
    	// A new TraverseSupport is made on each build, and removeKeysListeners uses it to detach
    	// the same controls.
    	traverseSupport = new TraverseSupport();
    	for(int i=0;i<controlList.size();i++){
    		traverseSupport.addTraverseListener(controlList.get(i));
    		controlList.get(i).addListener(SWT.Activate,listener);
    	}
    }
    
	/*
     * Remove Key Listener 
     */
    private void removeKeysListeners(){
    	for(int i=0;i<controlList.size();i++){
    		traverseSupport.removeTraverseListener(controlList.get(i));
    		controlList.get(i).removeListener(SWT.Activate,listener);
    	}    	
    }
        
	/* ==================================================== 
     * Getters
     * ==================================================== */
	/*
     * Retorna map constituído
     */
    public FilterMap getFilterMap(){
    	// Reads the current widget state on every call instead of returning the map the form was
    	// built from.
    	return filterMapSWT.rebuildFromSWT();
    } 
    
    /*
     * Change focus
     */
    public void setComponentFocus(){
    	// Throws if no operand control was built; FilterView calls this when the part becomes
    	// visible.
    	controlList.get(0).setFocus();
    }
}
