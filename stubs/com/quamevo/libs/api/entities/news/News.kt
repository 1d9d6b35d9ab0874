// Stand-in entity types of the ad library (see Libs): empty, as nothing in the app reads them.
package com.quamevo.libs.api.entities.news

class NewsChannel

class NewsItem
