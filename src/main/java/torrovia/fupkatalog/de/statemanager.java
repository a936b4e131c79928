package torrovia.fupkatalog.de;

/**
 * The module statemanager. bottomenu and ttsfunctions hold it as a field; nothing in this project calls a
 * member of it.
 */
public class statemanager {
}
