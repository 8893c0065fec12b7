/*
 * Static helpers around one SQLite file whose path comes from the string resource dbpath, holding
 * message categories (MSG_CAT), messages (MESSAGES) and a joined view (vmsg) that pairs each
 * message with its category name. copyMessagesDatabase has to run first, because every other
 * method opens the file with OPEN_READWRITE only and fails if it does not exist. getCats22 then
 * runs the one-time migrations (add IS_NEW columns, rename categories, remove duplicate messages)
 * before it reads categories. The rest insert, flag, count and list rows, each opening and closing
 * its own connection, and most swallow failures and return an empty or partial result instead.
 */
package com.lorlarel.messagati;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager2 {


     /**
      * Seeds the app database from the bundled Messag.db asset, but only when no file exists at
      * dbpath, so a database the user has already changed is left alone. The copy runs in 1 KB
      * chunks until read reports no more bytes, and any I/O error is only printed.
      */
     public static void copyMessagesDatabase(Context con)
     {
         try
         {
             File f = new File(con.getString(R.string.dbpath));
             if(!f.exists())
             {

             InputStream myinput = con.getAssets().open("Messag.db");
             OutputStream myoutput = new FileOutputStream(con.getString(R.string.dbpath));
             byte[] buffer = new byte[1024];
             int length;
             while ((length=myinput.read(buffer))>0){
                 myoutput.write(buffer, 0, length);
             }


             myoutput.flush();
             myoutput.close();
             myinput.close();
             }

         }catch(Exception ex)
         {
             ex.printStackTrace();
         }
     }


    /**
     * Runs the schema and data migrations first, then lists every category with its IS_NEW flag
     * and its message count. Migration errors are ignored so that the listing still runs.
     */
    public static List<CatModel> getCats22(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try
        {
           // alterTables must come before the query below, which reads column 2 of MSG_CAT as
           // IS_NEW; that column is added by the migration when it is missing.
           alterTables(myContext);
           updateCategoryValues(myContext);
            deleteRepeatedMessages(myContext);
        }catch(Exception ex)
         {

         }
           try {

               String myPath = myContext.getString(R.string.dbpath);
               SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
               StringBuilder query = new StringBuilder();
               query.append("SELECT  * FROM [MSG_CAT]  ");

               Cursor mqCur = db.rawQuery(query.toString(), null);
               Log.v("Mersal","Read Cats");
               if (mqCur.moveToFirst()) {
                   do {
                       CatModel cm = new CatModel();
                       cm.id=  (mqCur.getString(0));
                       cm.title = mqCur.getString(1);
                       cm.isNew = mqCur.getString(2).equals("1");
                       // Each category triggers a separate count query on its own connection
                       // through getMessagesCount, so N categories cost N extra database opens.
                       int ctr=getMessagesCount(myContext,cm.id);
                       cm.msg_count = Integer.toString(ctr);
                       list.add(cm);
                   }
                   while (mqCur.moveToNext());
               }
               mqCur.close();
               db.close();
           } catch (Exception e) {

           }



        return list;
    }


    /**
     * Sets IS_NEW to 1 on one category so the UI can show it as having fresh content. Errors are
     * printed and the method returns early.
     */
    public static void setCatNew(String id,Context myContext) throws Exception
    {
        SQLiteDatabase db = null;
           try {

               String myPath = myContext.getString(R.string.dbpath);
               db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
               ContentValues args = new ContentValues();
               args.put("IS_NEW","1");
               String where = "ID=?";
               String[] whereArgs = new String[] {id};
               db.update("MSG_CAT", args, where, whereArgs);
           } catch (Exception ex) {
               ex.printStackTrace();
              return;
           }
           try
           {
               db.close();
           }catch (Exception ex){}


    }


    /**
     * Lists the messages of one category straight from the MESSAGES table, newest ID first. It
     * uses the table rather than the vmsg view, so only id, title and cat_id are filled and the
     * favorite and category-name fields stay at their defaults.
     */
    public static List<CatModel> getCustomMessages(Context myContext,String cat_id) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [messages]  WHERE msg_cat = ? order by id desc");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id=(mqCur.getString(2));
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }

    /**
     * Lists every favorite message across all categories from vmsg. It fills the first five view
     * columns: ID, MESSAGE, MSG_CAT, FAV and NAME.
     */
    public static List<CatModel> getFavMessages(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [vmsg]  WHERE fav = 1");


            Cursor mqCur = db.rawQuery(query.toString(), null);

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id = (mqCur.getString(2));
                    cm.isFav = (mqCur.getString(3).equals("1"));
                    cm.cat_title =(mqCur.getString(4));
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }


    /**
     * Inserts one user message with fav 0 into the given category, then flags that category as new
     * through setCatNew. Any failure is swallowed, so the declared exception does not reach the
     * caller.
     */
    public static void addMessage(String cat,String msg,Context myContext) throws Exception
    {
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues newTaskValue = new ContentValues();
            newTaskValue.put("MESSAGE", msg );
            newTaskValue.put("MSG_CAT", cat);
            newTaskValue.put("fav", "0");
            // max(ID) is NULL on an empty table, so the first message gets ID 1.
            Cursor mqCur = db.rawQuery("select max(ID) from messages", null);
            String id ="0";
            if (mqCur.moveToFirst() && !mqCur.isNull(0)) {
                id = mqCur.getString(0);
            }
            // The new ID is one past the current maximum; with a max of 41 the message gets 42.
            newTaskValue.put("ID", Integer.parseInt(id) + 1);
            mqCur.close();
            db.insert("MESSAGES", null, newTaskValue);
            db.close();
            setCatNew(cat,myContext);
        } catch (Exception e) {
          return;
        }



    }



    /**
     * Inserts a category with a caller-chosen ID and name. Insert errors are swallowed, so a
     * duplicate ID simply adds nothing visible to the caller.
     */
    public static void addCat(String id,String title,Context myContext) throws Exception
    {
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues newTaskValue = new ContentValues();
            newTaskValue.put("ID", id );
            newTaskValue.put("NAME", title);


            db.insert("MSG_CAT", null, newTaskValue);
            db.close();

        } catch (Exception e) {
            return;
        }



    }


    /**
     * One-time schema upgrade, keyed on whether Messages already has an IS_NEW column. It adds
     * IS_NEW to both tables, resets every existing row to 0 so old content is not shown as new,
     * and rebuilds vmsg so it exposes IS_NEW as its sixth column.
     */
    public static void alterTables(Context myContext)
    {
        try
        {
            String myPath = myContext.getString(R.string.dbpath);
            List<String> cols = getTableColumns("Messages",myContext);

            // A null column list means the column lookup itself failed; that case also takes the
            // upgrade path.
            if(cols==null || !cols.contains("IS_NEW"))
            {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
                String cmd = "ALTER TABLE   Messages   ADD COLUMN IS_NEW NUMERIC DEFAULT 1;";
                db.execSQL(cmd);
                cmd =  "ALTER TABLE   MSG_CAT   ADD COLUMN IS_NEW NUMERIC DEFAULT 0;";
                db.execSQL(cmd);
                db.execSQL("update messages set is_new = 0;");
                db.execSQL("update MSG_CAT set is_new = 0;");

                // The view is dropped and recreated because its column list is fixed when it is
                // created; the new one maps to indices 0 to 5 as ID, MESSAGE, MSG_CAT, FAV, NAME
                // and IS_NEW, which the readers below rely on.
                db.execSQL("drop view vmsg;");
                db.execSQL("CREATE VIEW [VMSG] AS  SELECT MESSAGES.ID, MESSAGE,MSG_CAT.ID as 'MSG_CAT', FAV, NAME, MESSAGES.IS_NEW FROM MESSAGES, MSG_CAT ON MESSAGES.MSG_CAT = MSG_CAT.ID;");
                db.close();
            }


        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static List<String> getTableColumns(String tableName,Context myContext)
    {
        ArrayList<String> list = null;

        try
        {
            String dbPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase dbb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
            list = new ArrayList<String>();
            String cmd = "pragma table_info("+tableName+");";
            Cursor cur = dbb.rawQuery(cmd, null);
            while( cur.moveToNext())
            {
                list.add(cur.getString(cur.getColumnIndex("name")));
            }
            cur.close();
            dbb.close();
        }catch(Exception ex){
            list = null;
        }

        return list;
    }


    /**
     * Once per install, guarded by the iscatupdated preference, it renames categories from the
     * msg_cat string array by position: element 0 becomes the name of ID 1, element 1 of ID 2, and
     * so on.
     */
    public static void updateCategoryValues(Context myContext) throws Exception
    {


        try {
            String myPath = myContext.getString(R.string.dbpath);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(myContext);


            boolean is_cat_updated = sharedPref.getBoolean("iscatupdated",false);

            if(!is_cat_updated) {

                SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
                String[] bases = myContext.getResources().getStringArray(R.array.msg_cat);
                // All renames share one transaction, so they are committed together when it ends
                // successfully.
                db.beginTransaction();
                for(int i=0;i<bases.length;i++) {
                    ContentValues args = new ContentValues();
                    args.put("NAME", bases[i]);
                    String where = "ID=?";
                    String id = Integer.toString(i+1);
                    String[] whereArgs = new String[] {id};
                    db.update("MSG_CAT", args, where, whereArgs);
                }

                db.setTransactionSuccessful();

                db.endTransaction();
                db.close();

                // The flag is written only after the database work succeeds; if an exception
                // occurs first, the renaming is attempted again on the next call.
                SharedPreferences.Editor edit = sharedPref.edit();
                edit.putBoolean("iscatupdated",true);
                edit.commit();

            }



        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Looks up a category's name by ID. It returns an empty string when there is no match or the
     * query fails; if several rows matched, the last one read would win.
     */
    public static String getCatTitle(Context myContext,String cat_id)
    {
        String catTitle="";
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  [name] FROM [MSG_CAT]  WHERE id = ?");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});
            if (mqCur.moveToFirst()) {
                do {

                  catTitle = mqCur.getString(0);

                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return catTitle;

    }




    /**
     * Sets the FAV column of one message to the given number as text, for example 1 to mark it and
     * 0 to clear it. SQLite matches table names regardless of case, so MESSAGEs is the MESSAGES
     * table.
     */
    public static void addToFav(String id,Context myContext,int fav) throws Exception
    {
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues args = new ContentValues();
            args.put("FAV",Integer.toString(fav));
            String where = "ID=?";
            String[] whereArgs = new String[] {id};
            db.update("MESSAGEs", args, where, whereArgs);
            db.close();
        } catch (Exception e) {
            return;
        }

    }

    /**
     * Counts the favorite messages in one category through vmsg. The count starts as 0, so a
     * failed query yields 0 instead of an error.
     */
    public static int  getFavMessagesCount(Context myContext,String cat_id)
    {
        String count = "0";
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  count(*) FROM [vmsg]  WHERE msg_cat = ? and fav = 1");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});

            if (mqCur.moveToFirst()) {
                do {

                    count=  (mqCur.getString(0));

                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }

        return Integer.parseInt(count);
    }


    /**
     * Bulk import in one transaction. It first clears IS_NEW on every category and message, so
     * afterwards only this batch and its categories count as new; it then inserts each message
     * with IS_NEW 1 and sets its category's flag.
     */
    public static void addMessages(List<CatModel> msgList,Context myContext) throws Exception
    {
        try {
            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);


            Cursor mqCur = db.rawQuery("select max(ID) from messages", null);
            String id ="0";
            // An empty table gives a NULL max, so numbering starts at 1.
            if (mqCur.moveToFirst() && !mqCur.isNull(0)) {
                id = mqCur.getString(0);
            }
            mqCur.close();
            // IDs continue from the current max. With a max of 120 and three messages, the new
            // rows get 121, 122 and 123; an empty table starts at 1.
            int current_id = Integer.parseInt(id) + 1;


            db.beginTransaction();
            try {
            ContentValues args1 = new ContentValues();
            args1.put("IS_NEW","0");
            // Resetting every flag inside the same transaction means a failed import also rolls
            // back the reset, so the old new markers stay.
            db.update("MSG_CAT", args1,null, null);
            db.update("MESSAGES", args1,null, null);



            for (CatModel cm: msgList)
            {

                ContentValues newTaskValue = new ContentValues();
                newTaskValue.put("MESSAGE", cm.title );
                newTaskValue.put("MSG_CAT", cm.cat_id);
                newTaskValue.put("fav", "0");
                newTaskValue.put("IS_NEW","1");
                String cat = cm.cat_id;

                newTaskValue.put("ID", current_id);
                db.insert("MESSAGES", null, newTaskValue);
                current_id = current_id+1;
                  ContentValues args = new ContentValues();
                  args.put("IS_NEW", "1");
                  String where1 = "ID=?";
                  String[] whereArgs1 = new String[]{cat};
                  // The same category can be flagged several times when several imported messages
                  // share it; the repeated update leaves the same value.
                  db.update("MSG_CAT", args, where1, whereArgs1);


            }


        db.setTransactionSuccessful();
            } finally {
        db.endTransaction();
        db.close();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

    /**
     * Lists categories using the SQL text stored in the cats2 string resource. Columns 0, 1 and 3
     * are taken as id, title and count, and isNew is always set to false here.
     */
    public static List<CatModel> getFavCats(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append(myContext.getString(R.string.cats2));

            Cursor mqCur = db.rawQuery(query.toString(), null);

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.isNew = false;
                    cm.msg_count = mqCur.getString(3);
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }

    /**
     * Counts all messages of one category through vmsg and returns 0 if the query fails. getCats22
     * calls it once per category.
     */
    public static int  getMessagesCount(Context myContext,String cat_id)
    {
        String count = "0";
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  count(*) FROM [vmsg]  WHERE msg_cat = ?");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});

            if (mqCur.moveToFirst()) {
                do {


                        count=  (mqCur.getString(0));

                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }

        return Integer.parseInt(count);
    }


    /**
     * Favorite messages of a single category from vmsg. Rows are mapped like getFavMessages, with
     * isNew forced to false.
     */
    public static List<CatModel> getFavMessages(Context myContext,String cat_id)  {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [vmsg]  WHERE fav = 1 and msg_cat = ?");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id = (mqCur.getString(2));
                    cm.isFav = (mqCur.getString(3).equals("1"));
                    cm.cat_title =(mqCur.getString(4));
                    mqCur.getString(5);
                    cm.isNew = false;
                    list.add(cm);
                } while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }



    /**
     * One-time cleanup, guarded by the rep_deleted preference, that removes messages whose text is
     * the same once leading and trailing spaces are trimmed. The copy with the highest ID is kept.
     */
    public static void deleteRepeatedMessages(Context myContext)
    {
        try
        {
            String myPath = myContext.getString(R.string.dbpath);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(myContext);
            boolean rep_deleted = sharedPref.getBoolean("rep_deleted",false);

            if(!rep_deleted )
            {
                try {
                    SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
                    int count =0;

                    do
                    {
                        // Each pass deletes only the smallest ID of every duplicate group, so the
                        // loop repeats. With copies at IDs 4, 9 and 15, the first pass removes 4,
                        // the second removes 9, and the check then finds no group and ends with 15
                        // kept.
                        db.execSQL(" DELETE FROM  [MESSAGES]   WHERE ID  IN    (        SELECT MIN(ID) as [DeleteID]         FROM [MESSAGES]         GROUP BY rtrim(ltrim([MESSAGE]))         HAVING COUNT(*) > 1    )");
                        count = 0;
                        // check again if there are more repeated
                        Cursor mqCur1 = db.rawQuery("SELECT COUNT(*) FROM [MESSAGES] GROUP BY rtrim(ltrim([MESSAGE]))   HAVING COUNT(*) > 1", null);
                        if (mqCur1.moveToFirst()) {
                            // getCount gives the number of groups still holding duplicates, not
                            // the number of rows; while it is above zero another pass runs.
                            count = mqCur1.getCount();
                            Log.v("Mersal","Total Before"+ Integer.toString(count));
                        }
                        mqCur1.close();



                    }while(count > 0);
                    db.close();


                    // The flag is only set once the loop has finished, so an error during cleanup
                    // leaves it unset and the cleanup runs again on the next call.
                    SharedPreferences.Editor edit = sharedPref.edit();
                    edit.putBoolean("rep_deleted",true);
                    edit.commit();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }


            }
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Deletes the messages with the given IDs inside one transaction, so all of the deletes are
     * committed together. An ID that matches nothing is simply skipped.
     */
    public static void deleteMessages(Context myContext,List<String> ids)
    {
        try
        {
            String myPath = myContext.getString(R.string.dbpath);
            try
            {
                SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
                db.beginTransaction();
                for(String s:ids) {

                    String where = "ID=?";
                    String[] whereArgs = new String[]{s};
                    db.delete("MESSAGEs", where, whereArgs);
                }
                db.setTransactionSuccessful();

                db.endTransaction();
                db.close();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch(Exception ex)
        {
        ex.printStackTrace();
        }
    }


    /**
     * Fetches messages from vmsg for a comma-separated ID string, one query per ID, so results
     * follow the order given. For "12,7" message 12 comes first, then 7. IDs with no row,
     * including an empty string, add nothing.
     */
    public static List<CatModel> getTopMessages(Context myContext,String ids) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

            Cursor mqCur = null;
           for(String id:ids.split(",")) {
               StringBuilder query = new StringBuilder();
               query.append("SELECT  * FROM [vmsg]  WHERE ID = ?");

               mqCur = db.rawQuery(query.toString(), new String[] {id});


               if (mqCur.moveToFirst()) {
                   do {
                       CatModel cm = new CatModel();
                       cm.id = (mqCur.getString(0));
                       cm.title = mqCur.getString(1);
                       cm.cat_id = (mqCur.getString(2));
                       cm.isFav = (mqCur.getString(3).equals("1"));
                       cm.cat_title = (mqCur.getString(4));
                       cm.isNew = mqCur.getString(5).equals("1");
                       list.add(cm);
                   }
                   while (mqCur.moveToNext());
               }
               // Each per-ID cursor is closed before the next query reuses the variable.
               mqCur.close();
           }
            try {
                db.close();
            }catch(Exception ex){}
        } catch (Exception e) {
        e.printStackTrace();
        }



        return list;
    }// getTopMessages

    /**
     * Category listing driven by the cats string resource. Unlike getFavCats, it reads column 2 as
     * the IS_NEW flag, where 1 means true.
     */
    public static List<CatModel> getCats(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append(myContext.getString(R.string.cats));

            Cursor mqCur = db.rawQuery(query.toString(), null);

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.isNew = mqCur.getString(2).equals("1");
                    cm.msg_count = mqCur.getString(3);
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }



     /**
      * Copies the live database file to a share folder under external storage, creating the folder
      * first if needed. The copy overwrites any earlier Messag.db in that folder.
      */
     public static void copyMessagesDatabase2(Context con)
     {
         try
         {
             String dir = Environment.getExternalStorageDirectory()+"/Android/data/com.lorlarel.messagati/share/";
             Log.v("Mersal",dir);
             InputStream myinput = new FileInputStream(con.getString(R.string.dbpath));
             File f1 = new File(Environment.getExternalStorageDirectory()+"/Android/data/com.lorlarel.messagati/share");
             if (!f1.exists()) {
                 f1.mkdirs();
             }
             OutputStream myoutput = new FileOutputStream(dir+"Messag.db");
             byte[] buffer = new byte[1024];
             int length;
             while ((length=myinput.read(buffer))>0){
                 myoutput.write(buffer, 0, length);
             }


             myoutput.flush();
             myoutput.close();
             myinput.close();

         }catch(Exception ex)
         {
             ex.printStackTrace();
         }
     }


    /**
     * Clears IS_NEW on one category regardless of the state of its messages, whereas
     * setMessageRead clears it only once no new message remains.
     */
    public static void setCatRead(String cat_id,Context myContext) throws Exception
    {
        SQLiteDatabase db = null;
        try {

            String myPath = myContext.getString(R.string.dbpath);
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues args = new ContentValues();
            args.put("IS_NEW","0");
            String where = "ID=?";
            String[] whereArgs = new String[] {cat_id};
            db.update("MSG_CAT", args, where, whereArgs);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try
        {
            db.close();
        }catch (Exception ex){}


    }



    /**
     * Marks one message as read, then clears its category's flag only if vmsg shows no other new
     * message left in that category. The same "ID=?" filter and IS_NEW 0 values are used against
     * both tables, with different arguments.
     */
    public static void setMessageRead(String id,String cat_id,Context myContext) throws Exception
    {
        SQLiteDatabase db = null;
        try {

            String myPath = myContext.getString(R.string.dbpath);
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues args = new ContentValues();
            args.put("IS_NEW","0");
            String where = "ID=?";
            String[] whereArgs = new String[] {id};
            String[] whereArgs2 = new String[] {cat_id};

            db.update("messages", args, where, whereArgs);


            StringBuilder query = new StringBuilder();
            query.append("SELECT  count(*) FROM [vmsg]  WHERE msg_cat = ? AND IS_NEW = 1");

            Cursor mqCur = db.rawQuery(query.toString(), whereArgs2);

            // The category stays new while any of its messages is.
            if (mqCur.moveToFirst()) {
                // Example: a category with new messages 5 and 8; reading 5 leaves a count of 1 so
                // the category stays new, and reading 8 then brings the count to 0 and clears it.
                if(mqCur.getInt(0)==0) {
                    //change cat flag
                    db.update("MSG_CAT", args, where, whereArgs2);
                }
            }
            mqCur.close();

        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        try
        {
            db.close();
        }catch (Exception ex){}


    }



    /**
     * Lists one category's messages from vmsg, newest ID first, filling all six view fields
     * including favorite, category name and the new flag.
     */
    public static List<CatModel> getMessages(Context myContext,String cat_id) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [vmsg]  WHERE msg_cat = ? order by id desc");

            Cursor mqCur = db.rawQuery(query.toString(), new String[] {cat_id});

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id = (mqCur.getString(2));
                    cm.isFav = (mqCur.getString(3).equals("1"));
                    cm.cat_title =(mqCur.getString(4));
                    cm.isNew = mqCur.getString(5).equals("1");
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }

    /**
     * Lists every message still flagged new, across all categories. Because the query filters on
     * IS_NEW = 1, isNew is set to true without reading the column.
     */
    public static List<CatModel> getNewMessages(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [vmsg]  WHERE IS_NEW = 1 ");

            Cursor mqCur = db.rawQuery(query.toString(), null);

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id = (mqCur.getString(2));
                    cm.isFav = (mqCur.getString(3).equals("1"));
                    cm.cat_title =(mqCur.getString(4));

                    cm.isNew = true;
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }



    /**
     * Returns every row of vmsg with all six fields mapped. An error part-way through returns the
     * rows read up to that point.
     */
    public static List<CatModel> getAllMessages(Context myContext) {
        List<CatModel> list = new ArrayList<CatModel>();
        try {

            String myPath = myContext.getString(R.string.dbpath);
            SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null,SQLiteDatabase.OPEN_READWRITE);
            StringBuilder query = new StringBuilder();
            query.append("SELECT  * FROM [vmsg]  ");

            Cursor mqCur = db.rawQuery(query.toString(), null);

            if (mqCur.moveToFirst()) {
                do {
                    CatModel cm = new CatModel();
                    cm.id=  (mqCur.getString(0));
                    cm.title = mqCur.getString(1);
                    cm.cat_id = (mqCur.getString(2));
                    cm.isFav = (mqCur.getString(3).equals("1"));
                    cm.cat_title =(mqCur.getString(4));
                    cm.isNew = mqCur.getString(5).equals("1");
                    list.add(cm);
                }
                while (mqCur.moveToNext());
            }
            mqCur.close();
            db.close();
        } catch (Exception e) {

        }



        return list;
    }

}
