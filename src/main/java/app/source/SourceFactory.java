/*
 * Builds a UrlNavigationActionMapper where bits of factory override arguments. Bit 2 drops the
 * authorization mapper. Bit 4 supplies the OpenHomeActions default factory as fallback; otherwise
 * the fallback is null. Bit 8 swaps in the identity URL resolver.
 */
package app.source;

import app.navigation.action.UrlNavigationActionMapper;

import app.peltedor.layer.UriWrapperFactory;

import app.deeplink2.AuthorizationRequiredMapper;

import home.OpenHomeActionFactory;

import homeactions.OpenHomeActions;

import url.resolve.BaseUrlResolver;

import url.resolve.IdentityUrlResolver;

import url.resolve.UrlResolver;

public final class SourceFactory {
   /**
    * Example: factory 6 yields a null authorization mapper, the default fallback and the given
    * base resolver.
    */
   public static UrlNavigationActionMapper create(OpenHomeActionFactory args, AuthorizationRequiredMapper authorizationRequiredMapper, BaseUrlResolver baseUrlResolver, int factory) {
      if ((factory & 2) != 0) {
         authorizationRequiredMapper = null;
      }
      OpenHomeActionFactory fallback = null;
      if ((factory & 4) != 0) {
         fallback = OpenHomeActions.defaultFactory();
      }
      UrlResolver resolver = baseUrlResolver;
      if ((factory & 8) != 0) {
         resolver = IdentityUrlResolver.INSTANCE;
      }
      return new UrlNavigationActionMapper(UriWrapperFactory.uriWrapper(), args, authorizationRequiredMapper, fallback, resolver);
   }
}
