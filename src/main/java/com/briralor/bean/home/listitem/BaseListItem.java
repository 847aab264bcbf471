/*
 * Base for the home list entries, holding an integer data type that is set at construction and can
 * be replaced later through setDataType.
 */
package com.briralor.bean.home.listitem;

public class BaseListItem {

    public BaseListItem(int dataType) {
        DataType = dataType;

    }
    public int getDataType() {
        return DataType;
    }

    public void setDataType(int dataType) {
        DataType = dataType;
    }


    private int  DataType;

}
