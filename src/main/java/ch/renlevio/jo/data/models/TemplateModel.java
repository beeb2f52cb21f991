package ch.renlevio.jo.data.models;

import com.couchbase.lite.Document;

import java.util.Map;

import org.json.JSONObject;

/**
 * Model class for a definition template in the local db
 */
public class TemplateModel {

	public String documentId      = null;
	public String uid      = null;
	public String definitionUid      = null;
	public JSONObject data      = null;
	
    public TemplateModel() {}

    /**
     * Factory method
     * @param doc a couchbase Document containing a template in the database
     * @return TemplateModel constructed from the fields of the document
     */
	public static TemplateModel fromDocument(Document doc){
		
		TemplateModel template = new TemplateModel();
		template.documentId = doc.getId();
		
		Map<String,Object> properties = doc.getProperties();
		
		if (properties.containsKey("uid")) {
            template.uid = properties.get("uid").toString();
        }

        if (properties.containsKey("definitionUid")) {
            template.definitionUid = properties.get("definitionUid").toString();
        }

        if (properties.containsKey("data")) {
        	// Any parse failure, including text that is not a JSON object, yields an empty
        	// JSONObject. A missing key leaves data null.
        	try{
            	template.data = new JSONObject(properties.get("data").toString());	
        	}
			catch(Exception e){
				template.data = new JSONObject();
			}

        }
		
		return template;
	}
}
