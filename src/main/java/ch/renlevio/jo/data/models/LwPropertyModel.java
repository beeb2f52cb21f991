package ch.renlevio.jo.data.models;

/**
 * Leichtgewichtige Sicht auf eine Eigenschaft, aus einer Zeile des Property-Views gelesen.
 */
public class LwPropertyModel {

    public String uid;
    public String name;
    public int propertyType;

    public LwPropertyModel(String uid, String name, int propertyType) {
        this.uid = uid;
        this.name = name;
        this.propertyType = propertyType;
    }
}
