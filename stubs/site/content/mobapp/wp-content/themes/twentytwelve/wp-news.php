{
 "News": [
  {
   "news-title": "News 1",
   "news-description": "<p>News item 1. <a href=\"http://www.riverside-chapel.example/news-1\">Details</a></p>",
   "news-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/news1-tile.png",
   "news-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/news1.png",
   "news-date": "July 2, 2013"
  },
  {
   "news-title": "News 2",
   "news-description": "<p>News item 2. <a href=\"http://www.riverside-chapel.example/news-2\">Details</a></p>",
   "news-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/news2-tile.png",
   "news-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/news2.png",
   "news-date": "July 9, 2013"
  }
 ]
}
