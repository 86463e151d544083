/*
 * Resolves the icon for a combination of ramo, codigo and entity type, preferring an icon stored
 * in the database for the current user over a built-in default. getIconPath checks for a stored
 * record keyed by the user plus those three values. If one exists, getIconFile passes its bytes to
 * FileUtils.createTempFile and returns the resulting path; otherwise getIconVar picks a constant
 * from IconVARS. getIconImage turns the chosen path into an Image through ColibriUI.getImage.
 */
package syravio.ui.workbench.helpers;

import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.graphics.Image;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Entidadestipos;
import syravio.dao.model.classes.Utilizadoresicones;
import syravio.ui.ColibriUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.rcp.FileVARS;

public class IconHelper{
	
    public static Image getIconImage(Integer ramo, String codigo, Entidadestipos tipoentidade){
        try{
            String iconPath = getIconPath(ramo, codigo, tipoentidade);
            return ColibriUI.getImage(iconPath);                
        }catch (Exception e){
           ExceptionHandler.error(e);
        }
        // A failure is reported through ExceptionHandler and null is returned, the same as the
        // other lookups here apart from getIconVar.
        return null;
    }
    
    public static String getIconPath(Integer ramo, String codigo, Entidadestipos tipoentidade){
        String iconPath = null;
        try{
            // getIconFile builds the same key, so the existence check and the load use the same
            // user and values.
            if (DatabaseManager.existsUtilizadoresicones(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(),
                                                                                        ramo, codigo, tipoentidade))){
                iconPath = getIconFile(ramo, codigo, tipoentidade);
            }else{
                iconPath = getIconVar(ramo, tipoentidade);
            }
        } catch (Exception e){
        	ExceptionHandler.error(e);
        }
        return iconPath;
    }

    public static String getIconFile(Integer ramo, String codigo, Entidadestipos tipoentidade){
        try{
            Utilizadoresicones icone = DatabaseManager.loadUtilizadoresicones(Utilizadoresicones.generateKey(SyraVio.getUtilizador().getUser(),
                                                                                                             ramo, codigo, tipoentidade));
            return FileUtils.createTempFile(icone.getIcone(),FileVARS.ICONS_FILE_PARAMETERS);
        } catch (Exception e){
            ExceptionHandler.error(e);
        }
        return null;
    }
       

    public static String getIconVar(Integer ramo, Entidadestipos tipoentidade){
        String iconPath = null;
        // Unboxing ramo makes a null value throw NullPointerException here; getIconVar does not
        // catch it, but getIconPath does and then returns null.
        switch (ramo){
            // Values 1 to 4 map to single constants, values 5 to 8 index an array by the entity
            // type number, and any other value leaves the path null.
            case 1  : iconPath = IconVARS.COOLBAR_ARTIGOS_FICHEIRO;
                      break;            
            case 2  : iconPath = IconVARS.COOLBAR_ARTIGOS_MOVIMENTOS;
                      break;                          
            case 3  : iconPath = IconVARS.COOLBAR_ARTIGOS_DOCUMENTOS;
                      break;                          
            case 4  : iconPath = IconVARS.COOLBAR_ARTIGOS_EMISSAO;
                      break;                        
            case 5  : iconPath = IconVARS.COOLBAR_ENTIDADES_FICHEIRO[tipoentidade.getTipoentidade().intValue()];
                      break;					  
            case 6  : iconPath = IconVARS.COOLBAR_ENTIDADES_MOVIMENTOS[tipoentidade.getTipoentidade().intValue()];
                      break;					  
            case 7  : iconPath = IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[tipoentidade.getTipoentidade().intValue()];
                      break;					  
            case 8  : iconPath = IconVARS.COOLBAR_ENTIDADES_EMISSAO[tipoentidade.getTipoentidade().intValue()];
                      break;                      
        }
        return iconPath;
    }
    
}
