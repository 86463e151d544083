package syravio.dao.database;

public class DatabaseManager {
}
