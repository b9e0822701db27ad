// Stand-in for the ricky.oknet library's @PARAMS (no registry serves ricky.oknet): names a NetApi
// method parameter; value() is the request parameter (JSON key). Read by NetUtil at run time.
package ricky.oknet.modeinterface.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface PARAMS {
    String value();
}
