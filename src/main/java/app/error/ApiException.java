/*
 * Unchecked exception that keeps a numeric code and a message in public fields.
 */
package app.error;

public class ApiException extends RuntimeException {
  public int code;
  public String message;

  public ApiException(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
