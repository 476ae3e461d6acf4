{
 "Sunday +1": [
  {
   "sunday-title": "Sunday 1",
   "sunday-description": "<p>Sunday item 1. <a href=\"http://www.riverside-chapel.example/sunday-1\">Details</a></p>",
   "sunday-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/sunday1-tile.png",
   "sunday-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/sunday1.png",
   "sunday-date": "false"
  },
  {
   "sunday-title": "Sunday 2",
   "sunday-description": "<p>Sunday item 2. <a href=\"http://www.riverside-chapel.example/sunday-2\">Details</a></p>",
   "sunday-image-tile": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/sunday2-tile.png",
   "sunday-feature-image": "http://riverside-chapel.example/mobapp/wp-content/uploads/2013/07/sunday2.png",
   "sunday-date": "July 15, 2013"
  }
 ]
}
