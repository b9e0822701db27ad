// Stand-in for the ricky.oknet library's @GET (no registry serves ricky.oknet): marks a NetApi
// method; value() is the URL path appended to OkHttpUtils' base URL. Read by NetUtil at run time.
package ricky.oknet.modeinterface.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {
    String value();
}
