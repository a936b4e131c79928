package torrovia.fupkatalog.de;

/**
 * The module todo. bottomenu and ttsfunctions hold it as a field; nothing in this project calls a
 * member of it.
 */
public class todo {
}
