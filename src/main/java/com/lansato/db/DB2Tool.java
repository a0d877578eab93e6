package com.lansato.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class is a manager of DB2's connections.
 * Uses reflexion to init target driver.
 */
public class DB2Tool {

    /**
     * If flag set to <code>true</code>, then Driver's been inited.
     */
    public static boolean dbManagerInited = false;
    private String databaseName 		 = null;
    private String userName    			 = null;
    private String password    			 = null;

    public static String pfxURL          = "jdbc:db2:";

    /**
     * Init a DB's manager.
     * @throws SQLException
     **/
    public DB2Tool(String dbname, String username, String usrpassword) throws SQLException {
        databaseName = dbname;
        userName     = username;
        password      = usrpassword;

        initDB2Manager();
    }

    /**
     * Close connection safely with no exceptions thrown.
     * @param conn Connection to be closed.
     */
    public static final void close(Connection conn) {
        try {
            conn.close();
        } catch (Exception e) {
            // just swallow.
        }
    }

    /**
     * Close statement safely.
     * @param stmt Statement to be closed.
     */
    public static final void close(Statement stmt) {
        try {
            stmt.close();
        } catch (Exception e) {
            // just swallow them.
        }
    }

    /**
     * Get connection to database, inited before.
     * @return Connection.
     * @throw SQLException
     **/
    public Connection getConnection() throws SQLException {
        return DriverManager.getConnection(
            new StringBuffer(pfxURL).append(databaseName).toString(), userName, password);
    }

    /**
     * @return String database name, defined at initialization time.
     **/
    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * @return String database user name, defined at initialization time.
     **/
    public String getUserName() {
        return userName;
    }

    /**
     * This method made protected and called automatically
     * by the constructor.
     * @throws SQLException
     **/
    protected final void initDB2Manager() throws SQLException {
        // No need to init twice... that manager lives during execution.
        if (dbManagerInited) return;
        try {
            Class.forName("COM.ibm.db2.jdbc.app.DB2Driver").newInstance(); // instantiate manager
        } catch (ClassNotFoundException e) {
            throw new SQLException(
                new StringBuffer("Class Not Found: `").append(e.getMessage()).append("'").toString());
        } catch (IllegalAccessException e) {
            throw new SQLException(
                new StringBuffer("IllegalAccessException: `").append(e.getMessage()).append("'").toString());
        } catch (InstantiationException e) {
            throw new SQLException(
                new StringBuffer("InstantiationException: `").append(e.getMessage()).append("'").toString());
        }
        dbManagerInited = true;
    }

}

/* EOF */
