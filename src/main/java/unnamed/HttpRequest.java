package unnamed;
import com.jagrosh.discordipc.entities.Callback;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the parameters of an HTTP request.
 */
public class HttpRequest
{
    /** The base URL */
    public String baseUrl = null;
    
    /** The HTTP GET request method. */
    private static String GET_METHOD = "GET";
    
    /** The HTTP POST request method. */
    private static String POST_METHOD = "POST";
    
    /** The HTTP HEAD request method. */
    private static String HEAD_METHOD = "HEAD";
    
    /** The HTTP method to use for the connection. */
    public String method = null;
    
    public String url = null;
    
    /** The content type. */
    public String contentType = null;
    
    /** The request headers. */
    public Map<String, String> headers = new LinkedHashMap<String, String>();

    private static String HTTP_1_1 = "HTTP/1.1";
    private static String HTTP_1_0 = "HTTP/1.0";
    
	private byte[] bodyBytes;
	
	private CrashReportCategory responseListener;
	
	public int retryCount = 0;
	
	public int timeout = 0;
	
	private FieldLookup responseHandler;

	private Object connection;

	private Callback callback;

	private ResponseReader responseReader;

	private Object task;
	
	/** The proxy to connect through. */
	public Proxy proxy = Proxy.NO_PROXY;


	/**
	 * Each argument is stored as passed. A null proxy replaces NO_PROXY, and the given headers map
	 * replaces the default empty one without being copied, so null leaves headers null.
	 */
	public HttpRequest(String baseUrl, int timeout, Proxy proxy, String method,
	                   String url, String contentType,
					   Map<String, String> headers, byte[] bodyContent
					)
	{
        this.baseUrl = baseUrl;

		// The timeout default of 0 holds only until this assignment.
		this.timeout = timeout;
		this.proxy = proxy;
		this.method = method;
		this.url = url;
		this.contentType = contentType;
		this.headers = headers;
	}
}
