package torrovia.fupkatalog.de;

/**
 * The module httputils2service. bottomenu and ttsfunctions hold it as a field; nothing in this project calls a
 * member of it.
 */
public class httputils2service {
}
