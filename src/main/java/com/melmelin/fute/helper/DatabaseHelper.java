/*
 * Wraps Sugar ORM static calls for a SugarRecord subtype behind one shared instance and derives
 * table names from class names. Lookups return the first row or null. saveListData and saveData
 * replace a table's whole contents, while updateData depends on searchModleById to find an
 * existing row's id.
 */
package com.melmelin.fute.helper;

import android.util.Log;

import com.google.common.base.CaseFormat;
import com.orm.SugarRecord;

import java.util.List;

public class DatabaseHelper<T extends SugarRecord> {

    private static final DatabaseHelper instance = new DatabaseHelper();

    public static DatabaseHelper getInstance(){
        return instance;
    }

    /**
     * clazz类名需和sql表名一致，否则查不出数据
     */
    public T searchModleById(Class<T> clazz, String column, String id) {
        String sql;
        String tableName = clazz.getSimpleName();
        // The simple class name is converted from lower-camel to lower-underscore form to get the
        // table name, and the query fails or finds nothing if that differs from the real table.
        tableName = CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, tableName);
        try {
            // column is spliced into the SQL text, while id is passed as the single bound
            // argument.
            sql = "select * from " + tableName + " where " + column + " = ?";
            List<T> records = SugarRecord.findWithQuery(clazz, sql, id);
            if (records.size() > 0) {
                return records.get(0);
            }
            return null;
        } catch (Exception e) {
            Log.e("database", "searchModleById: " + e.toString());
        }
        return null;
    }

    /**
     * 此方法按传入的id, 先判断是否存在数据 ，存在数据就更新数据，不存在数据则添加数据
     * data 类名需要和数据库表名一致
     */
    public void updateData(String column, String id, T data) {
        // When a row already has column equal to id, its id is copied onto data so save overwrites
        // that row instead of inserting a second one.
        SugarRecord record = getInstance().searchModleById(data.getClass(), column, id);
        if (record != null) {
            data.setId(record.getId());
            data.save();
        } else {
            data.save();
        }
    }

    /**
     * 按where方法查询集合
     * clazz 类名需要和数据库表名一致
     */
    public List<T> searchList(Class<T> clazz, String sql){
        return SugarRecord.findWithQuery(clazz, sql);
    }


    public List<T> searchAll(Class<T> clazz){
        return SugarRecord.listAll(clazz);
    }

    /**
     * 存整个集合
     * clazz 类名需要和数据库表名一致
     */
    public void saveListData(Class<T> clazz, List<T> datas){
        try {
            // Every row is cleared first, so a null or empty list leaves the table empty; a delete
            // failure is only printed and saving still goes on.
            SugarRecord.deleteAll(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (datas != null){
            if (datas.size() > 0){
                SugarRecord.saveInTx(datas);
            }
        }
    }

    /**
     * 存一笔数据
     * clazz 类名需要和数据库表名一致
     */
    public void saveData(Class<T> clazz, T data){
        // Unlike saveListData, a delete failure here propagates, and a null data still leaves the
        // table cleared.
        SugarRecord.deleteAll(clazz);
        if (data != null){
            data.save();
        }
    }

    /**
     * 取第一笔数据
     * clazz 类名需要和数据库表名一致
     */
    public T getData(Class<T> clazz){
        // Selects every row of the derived table and returns the first, or null when there is
        // none.
        List<T> list = SugarRecord.findWithQuery(clazz, "select * from " + CaseFormat.LOWER_CAMEL.to(CaseFormat.LOWER_UNDERSCORE, clazz.getSimpleName()));
        if (list != null){
            if (list.size()>0){
                return list.get(0);
            }
        }
        return null;

    }

}
