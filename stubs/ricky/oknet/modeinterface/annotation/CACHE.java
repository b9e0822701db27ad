// Stand-in for the ricky.oknet library's @CACHE (no registry serves ricky.oknet): the cache mode
// of a NetApi method. Read by NetUtil at run time.
package ricky.oknet.modeinterface.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ricky.oknet.cache.CacheMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CACHE {
    CacheMode value();
}
